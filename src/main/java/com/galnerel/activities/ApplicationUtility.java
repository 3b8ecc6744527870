/*
 * Bundles helpers for a color-wallpaper app. Static methods return fixed name lists, share text
 * and store links, and open share or email choosers from an Activity passed in. The instance
 * methods instead need this to be a running Activity. setAsWallpaper drives the main path: it
 * takes the bundled image from getColorImage only for its size and fills a mutable copy with the
 * parsed color. It then hands that to WallpaperManager and sizes the desired wallpaper from
 * getScreenWidth and getScreenHeight. shareColor writes a given bitmap to the external cache and
 * offers it through a share chooser.
 */
package com.galnerel.activities;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.galnerel.colorwallpapers.R;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Subclasses Activity so the instance methods can call getWindowManager, getResources and
 * startActivity and show toasts on themselves. They therefore need a created Activity, while the
 * static methods take their Activity as a parameter.
 */
public class ApplicationUtility extends Activity {
	
	/**
	 * Public and not final, so any class may read or replace it; it holds a color in the #RRGGBB
	 * form that Color.parseColor accepts.
	 */
	public static String ACTION_BAR_COLOR = "#F5F5F5";
	private static InterstitialAd interstitialAd;
	
	public static void prepareInterstitialAd(Context that) {
	}

	public static void displayInterstitialAd() {
	}
	
	public static String[] getSolidNames(){
		// Entries are separated by a comma and a space, so after the split every entry but the
		// first starts with a space, e.g. "Red, Pink" gives "Red" and " Pink", and the last entry
		// keeps its trailing space as " THANKS ".
		String names = "Red, Pink, Purple, DEeep Purple, Indigo, Blue, Light Blue, Cyan, Teal, Green, Light Green, Lime, Yellow, Amber, Orange, Dark Orange, Brown, Grey, Blue Grey, HOW, ARE, YOU, FRIEND, THANKS ";
		return names.split(",");
	}

	/**
	 * The web store link for this package; getAppUrlWithMsg appends it to the share text.
	 */
	public static String getAppUrlOnly() {
		return "https://play.google.com/store/apps/details?id=com.galnerel.colorwallpapers";
	}
	
	public static String getAppUrlWithMsg() {
		// Each feature line starts with a newline, so the text opens with a line break and ends
		// with the store link; shareApp sends it as EXTRA_TEXT.
		return "\nSet any color in Wallpaper."+
				"\nGet 1,00,000+ colors."+
				"\nPick Live world Colors."+
				"\nMake RGB mix colors."+
				"\nColor from Color Picker."+
				"\nTake Color from Images."+
				"\nDo Painting and Share."+
				"\nDownload Free: "+getAppUrlOnly();
	}

	public static String getAppSubject() {
		return "COLOR WALLPAPERS App";
	}
	
	public static String [] getMixNames(){
		
		// Split on bare commas with no spaces, so each entry is a word exactly as written.
		// Parenthesised parts such as "collect(verbadverbnoun)" stay inside one entry, and
		// repeated words such as "sand" and "island" appear twice because split does not
		// deduplicate.
		String names = "island,sand,cell,Gateway,sea,need,know,would,find,take,want,does,learn,become,come,include,thank,provide,create,add,understand,consider,choose,develop,remember,determine,grow,allow,supply,bring,improve,maintain,begin,exist,tend,enjoy,perform,decide,identify,continue,protect,require,occur,write,approach,avoid,prepare,build,achieve,believe,receive,seem,discuss,realize,contain,follow,refer,solve,describe,prefer,prevent,discover,ensure,expect,invest,reduce,speak,appear,explain,explore,involve,loving,afford,agree,hear,remain,represent,apply,forget,recommend,rely,vary,generate,obtain,accept,communicate,complain,depend,enter,happen,indicate,suggest,survive,appreciate,compare,imagine,manage,differ,encourage,expand,prove,react,recognize,relax,replace,borrow,earn,emphasize,enable,operate,reflect,send,anticipate,assume,engage,enhance,examine,install,participate,intend,introduce,relate,settle,assure,attract,distribute,overcome,owe,succeed,suffer,throw,acquire,adapt,adjust,argue,arise,confirm,encouraging,incorporate,justify,organize,ought,possess,relieve,retain,shut,calculate,compete,consult,deliver,extend,investigate,negotiate,qualify,retire,rid,weigh,arrive,attach,behave,celebrate,convince,disagree,establish,ignore,imply,insist,pursue,remaining,specify,warn,accuse,admire,admit,adopt,announce,apologize,approve,attend,belong,commit,criticize,deserve,destroy,hesitate,illustrate,inform,manufacturing,persuade,pour,propose,remind,shall,submit,suppose,translate,be,have,use,make,look,help,go,being,think,read,keep,start,give,play,feel,put,set,change,say,cut,show,try,check,call,move,pay,let,increase,turn,ask,buy,guard,hold,offer,travel,cook,dance,excuse,live,purchase,deal,mean,fall,produce,search,spend,talk,upset,tell,cost,drive,support,remove,return,run,appropriate,reserve,leave,reach,rest,serve,watch,charge,break,stay,visit,affect,cover,report,rise,walk,pick,lift,mix,stop,teach,concern,fly,born,gain,save,stand,fail,lead,listen,worry,express,handle,meet,release,sell,finish,press,ride,spread,spring,wait,display,flow,hit,shoot,touch,cancel,cry,dump,push,select,conflict,die,eat,fill,jump,kick,pass,pitch,treat,abuse,beat,burn,deposit,print,raise,sleep,advance,connect,consist,contribute,draw,fix,hire,join,kill,sit,tap,win,attack,claim,drag,drink,guess,pull,wear,wonder,count,doubt,feed,impress,repeat,seek,sing,slide,strip,wish,collect(verbadverbnoun),combine,command,dig,divide,hang,hunt,march,mention,smell,survey,tie,escape,expose,gather,hate,repair,scratch,strike,employ,hurt,laugh,lay,respond,split,strain,struggle,swim,train,wash,waste,convert,crash,fold,grab,hide,miss,permit,quote,recover,resolve,roll,sink,slip,suspect,swing,twist,concentrate,estimate,prompt,refuse,regret,reveal,rush,shake,shift,shine,steal,suck,surround,bear,dare,delay,hurry,invite,kiss,marry(verbinterjection),pop(verbnounadverb),pray(verbadverb),pretend,punch,quit,reply,resist,rip,rub,smile,spell,stretch,tear,wake,wrap,was,like,even,film,water,been,well,were,example,own,study,must,form,air,place,number,part,field,fish,process,heat,hand,experience,job,book,end,point,type,value,body,market,guide,interest,state,radio,course,company,price,size,card,list,mind,trade,line,care,group,risk,word,force,light,name,school,amount,order,practice,research,sense,service,piece,web,boss,sport,page,term,test,answer,sound,focus,matter,soil,board,oil,picture,access,garden,open,range,rate,reason,according,site,demand,exercise,image,case,cause,coast,age,boat,record,result,section,building,mouse,cash,class,dry,plan,store,tax,involved,side,space,rule,weather,figure,man,model,source,earth,program,design,feature,purpose,question,rock,act,birth,dog,object,scale,sun,fit,note,profit,related,rent,speed,style,war,bank,content,craft,bus,exchange,eye,fire,position,pressure,stress,advantage,benefit,box,complete,frame,issue,limited,step,cycle,face,interested,metal,paint,review,room,screen,structure,view,account,ball,concerned,discipline,ready,share,balance,bit,black,bottom,gift,impact,machine,shape,tool,wind,address,average,career,culture,pot,sign,table,task,condition,contact,credit,egg,hope,ice,network,separate,attempt,date,effect,link,perfect,post,star,voice,challenge,friend,warm,brush,couple,debate,exit,experienced,function,lack,plant,spot,summer,taste,theme,track,wing,brain,button,click,correct,desire,fixed,foot,gas,influence,notice,rain,wall,base,damage,distance,pair,staff,sugar,target,text,author,complicated,discount,file,ground,lesson,officer,phase,reference,register,secure,sky,stage,stick,title,trouble,advanced,bowl,bridge,campaign,club,edge,evidence,fan,letter,lock,option,organized,pack,park,quarter,skin,sort,weight,baby,carry,dish,exact,factor,fruit,muscle,traffic,trip,appeal,chart,gear,land,log,lost,net,season,spirit,tree,wave,belt,bench,closed,commission,copy,drop,firm,frequent,progress,project,stuff,ticket,tour,angle,blue,breakfast,doctor,dot,dream,essay,father,fee,finance,juice,limit,luck,milk,mixed,mouth,pipe,please,seat,stable,storm,team,amazing,bat,beach,blank,busy,catch,chain,cream,crew,detail,detailed,interview,kid,mark,match,pain,pleasure,score,screw,sex,sharp,shop,shower,suit,tone,window,wise,band,block,bone,calendar,cap,coat,contest,court,cup,district,finger,garage,guarantee,hole,hook,implement,layer,lecture,lie,married,narrow,nose,partner,profile,respect,rice,schedule,telephone,tip,bag,battle,bed,bill,bother,cake,code,curve,dimension,ease,farm,fight,gap,grade,horse,host,husband,loan,mistake,nail,noise,occasion,package,pause,phrase,race,sand,sentence,shoulder,smoke,stomach,string,surprised,towel,vacation,wheel,arm,associate,bet,blow,border,branch,breast,buddy,bunch,chip,coach,cross,document,draft,dust,floor,golf,habit,iron,judge,knife,landscape,league,mail,mess,parent,pattern,pin,pool,pound,request,salary,shame,shelter,shoe,tackle,tank,trust,assist,bake,bar,bell,bike,blame,brick,chair,closet,clue,collar,comment,conference,devil,diet,fear,fuel,glove,jacket,lunch,monitor,mortgage,nurse,pace,panic,peak,provided,reward,row,sandwich,shock,spite,spray,surprise,till,transition,weekend,yard,alarm,bend,bicycle,bite,blind,bottle,cable,candle,clerk,cloud,concert,counter,dirty,flower,grandfather,harm,knee,lawyer,load,loose,mirror,neck,pension,plate,pleased,proposed,ruin,ship,skirt,slice,snow,stroke,switch,tired,trash,tune,worried,zone,anger,award,bid,boot,bug,camp,candy,carpet,cat,champion,channel,clock,comfort,cow,crack,disappointed,empty,engineer,entrance,fault,grass,guy,highlight,island,joke,jury,leg,lip,mate,nerve,passage,pen,pride,priest,promise,resort,ring,roof,rope,sail,scheme,script,slight,smart,sock,station,toe,tower,truck,witness";
		return names.split(",");
	}
	
	public static String[] getSoftNames(){
		
		// Built by concatenating pieces with no separator between them, so the trailing comma of
		// each piece is what divides its last word from the next piece's first. Some entries
		// contain spaces, such as "no problem", and the first piece ends with a tab, so the entry
		// after "Elizabeth" starts with that tab.
		String name ="sun,Tree,Sky,Light,Greek,Elizabeth,\t"
				+ "sunny,God's oath,French,Ella,Beautiful,fairy,woman,arlo,"
				+ "English,Ellie,Light,Greek,Eloise,Battle maiden,French,Emily,Industrious,German,Emma,Whole,German,Erin,Peace,IrishEva,Life,Hebrew,"
				+ "Evelyn,Life,Irish,Spanish,Jasmine,Jasmine flower,Persian,Jennifer,White spirit,Welsh,Jessica,God sees,"
				+ "lion,Hebrew,Jodie,Feminine,English,Julia,radhe,Downy-haired, youthful,Latin,raj,neva,nice,nelin,you,"
				+ "amazing,today,ok,dorvan,no problem,beautiful,things,stuffs,colors,garin,yaar,tubi,ahmedabad,anand,road,"
				+ "tree,birds,parrot,ant,terra,floor,wheat,noyar,thisis,building,java,kelo,come,hey,laugh,walk,run,cry,"
				+ "imblue,i m not red,you are,wow,still,yet,chuha,mor,papa,mammy,dhel,small,large,hello,bollo,bhai,sister,"
				+ "chalse,love you,smile please,be happy,always,never cry,b positive,just rock,now,its not,like that,this is,not white,"
				+ "table,farm,grain,digs,snake,swing,remote,dongle,write,pavi,finger,file,edit,search,kovin,view,encoding,language,settings,notepad,"
				+ "androidddd,macro,mars,jupiter,sun,earth,moon,naptune,galazy,windos,door,comman,am,miren,fire,fox,chroma,"
				+ "play,store,pidifi,normal,text,line,cursor,mix,area,circle,bari,cage,starp,gravity,comma,video,note,"
				+ "nope,key,lock,mosel,master,safe,eve,night,morning,plus,sky,minus,multiply,bluetooth,speck,onion,smoke,"
				+ "clock,eleven,bapu,welcome,sparrow,flower,nightsky,glass,water,sea,pond,puddle,jewel,type,here,fast,"
				+ "rapid,flying,hight";
		// Duplicates such as "Light" and "sun" are kept as separate entries.
		return name.split(",");
		
	}
	
	/**
	 * Runs on a created Activity, since it uses getApplicationContext, toasts and startActivity on
	 * this.
	 */
	public void shareColor(Bitmap b) {

		File mainDir = this.getApplicationContext().getExternalCacheDir();
		// The file name is fixed, so each share overwrites the image written by the previous one
		// in the external cache directory.
		File sharefile = new File(mainDir, "toshare.png");
		try (FileOutputStream fos = new FileOutputStream(sharefile)) {
			// On a write failure the user is told and nothing is shared.
			b.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} catch (IOException e) {
			Toast.makeText(this, "Color could not be shared", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + sharefile));
		try {
			// Any exception from launching the chooser is caught and ignored, so a failed launch
			// shows the user nothing, unlike a failed write.
			startActivity(Intent.createChooser(share, "Share Color"));
		} catch (Exception e) {

		}
	}
	
	public Bitmap getColorImage(){
		// Decodes the bundled raw image on each call. setAsWallpaper erases every pixel, so there
		// only its size matters.
		Bitmap bitmap = null;
		try (InputStream raw = getResources().openRawResource(R.raw.colorimage)) {
			// BitmapFactory.decodeStream returns null when the data cannot be decoded, and that
			// null is what this method then returns.
			bitmap = BitmapFactory.decodeStream(raw);
		} catch (IOException e) {
			// Only closing can fail here, after the bitmap is decoded.
		}
		return bitmap;
	}
	
	/**
	 * Starts from DisplayMetrics.widthPixels and then replaces it, by API level, with the full
	 * display width read through reflection. That is getRawWidth on API 14 to 16 and getRealSize
	 * on 17 and later. A failed reflective call keeps the previous value, so below API 14 or on
	 * failure the metrics width is returned.
	 */
	public int getScreenWidth(){
		DisplayMetrics metrics = new DisplayMetrics();
		int width = 0;
		WindowManager w = getWindowManager();
		Display d = w.getDefaultDisplay();
		d.getMetrics(metrics);
		width = metrics.widthPixels;
		// The two API ranges do not overlap, so at most one reflective read runs.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
			try {
				width = (Integer) Display.class.getMethod("getRawWidth").invoke(d);
			} catch (Exception ignored) {
			}
		// includes window decorations (statusbar bar/menu bar)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			try {
				Point realSize = new Point();
				Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
				width = realSize.x;
			} catch (Exception ignored) {
			}
		return width;
	}
	/**
	 * Mirrors getScreenWidth for the vertical size, with the same API ranges and fallbacks.
	 * heightPixels is the starting value and is what is returned when reflection is skipped or
	 * fails.
	 */
	public int getScreenHeight(){
		DisplayMetrics metrics = new DisplayMetrics();
		int height = 0;
		WindowManager w = getWindowManager();
		Display d = w.getDefaultDisplay();
		d.getMetrics(metrics);
		height = metrics.heightPixels;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
			try {
				height = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
			} catch (Exception ignored) {
			}
		// includes window decorations (statusbar bar/menu bar)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			try {
				Point realSize = new Point();
				Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
				height = realSize.y;
			} catch (Exception ignored) {
			}
		return height;
	}

	/**
	 * Expects a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB". An unparseable
	 * one throws IllegalArgumentException out of this method, since only IOException is caught.
	 */
	public void setAsWallpaper(String hexcode) {

		try {
		Bitmap newB=getColorImage();
		// Decoded bitmaps are immutable by default and eraseColor needs a mutable one, so an
		// ARGB_8888 mutable copy is made and every one of its pixels is then set to the parsed
		// color.
		Bitmap mutableBitmap = newB.copy(Bitmap.Config.ARGB_8888, true);
		mutableBitmap.eraseColor(Color.parseColor(hexcode));
	    WallpaperManager wallpaperManager=WallpaperManager.getInstance(this);
	    // setBitmap can throw IOException; that is printed, and the size suggestion and the toast
	    // are then skipped.
	    wallpaperManager.setBitmap(mutableBitmap);
	    // The desired size is three screen widths by one screen height, e.g. 3240×1920 for a
	    // 1080×1920 screen, and it is only suggested after the bitmap is set.
	    wallpaperManager.suggestDesiredDimensions(getScreenWidth()*3, getScreenHeight());
	    Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
                  e.printStackTrace();
        }
	}

	public static boolean showLogs() {
		return true;
	}

	/**
	 * Builds a feedback email with a fixed recipient, subject and body and opens a chooser from
	 * the given activity; any exception from the launch propagates to the caller.
	 */
	public static void sendEmail(Activity activity) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@colorapp.example" });
		email.putExtra(Intent.EXTRA_SUBJECT, "Subject");
		email.putExtra(Intent.EXTRA_TEXT, "Thanks for ColorWallpapers App");

		// need this to prompts email client only
		email.setType("message/rfc822");

		activity.startActivity(Intent.createChooser(email, "Choose an Email client :"));
	}

	/**
	 * Takes its subject and body from getAppSubject and getAppUrlWithMsg, so changing those
	 * changes what is shared here.
	 */
	public static void shareApp(Activity activity) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    String shareSub = getAppSubject();
	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
	    String sharebody = getAppUrlWithMsg();
	    
	    sharingIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
	    activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
		
	}

}
