/*
 * Stores favourite colours, each a hex code and a name, in a local SQLite table through
 * SQLiteOpenHelper. The schema comes from an SQL script: readSQLFile reads it into a string and
 * getSQLQueries runs it on the sqliteDatabase field, so openConnection must have been called
 * first. The list, save and delete methods each call openConnection, use that shared field, and
 * close the helper in a finally block. Their errors are logged and returned as null or false
 * rather than thrown.
 */
package com.galnerel.activities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Tables are not made in onCreate; they come from an SQL script run through readSQLFile. Each data
 * method opens its own connection and closes the helper when it returns.
 */
public class DAO extends SQLiteOpenHelper {
	public static final String CLASS = DAO.class.getSimpleName();
	public static final String DB_NAME = "NEW_COLOR_WALLPAPERS_DB";
	public static final int DB_VERSION = 1;
	private SQLiteDatabase sqliteDatabase;

	// Table Names
	public static final String FAVOURITE_COLORS_DATA = "FAVOURITE_COLORS_DATA";

	// Local Favourite Color Table Columns
	public static String[] FAVOURITE_COLOR_DATA_COLUMNS = { "HEX_CODE",
			"NAME" };

	public DAO(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * getWritableDatabase creates or opens the database file and throws if it cannot, which this
	 * method passes on.
	 */
	public void openConnection() throws SQLException {
		Log.i(CLASS, "Method called openConnection()");
		sqliteDatabase = this.getWritableDatabase();

	}

	public void closeConnection() {
		this.close();
		Log.i(CLASS, "Method called closeConnection()\nDatabase closed succesfully.");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	
	/**
	 * Appends one byte at a time, each cast to a char, until read returns -1. The finally block
	 * still runs getSQLQueries when reading fails, so any text read before the exception is
	 * executed; the stream is not closed here.
	 */
	public void readSQLFile(InputStream inputStream) {
		Log.i(CLASS, "Method called readSQLFile()");
		String sqlFileString = "";
		try {
			for (int i = inputStream.read(); i != -1; i = inputStream.read()) {
				sqlFileString = sqlFileString + (char) i;
			}

		} catch (Exception ex) {
			Log.e(CLASS, "Exception while reading SQL file, Reason: "
					+ ex.getMessage());
		} finally {
			getSQLQueries(sqlFileString);
		}
	}

	/**
	 * Splits on every semicolon and runs each non-blank piece with execSQL, so "CREATE TABLE A(X);
	 * ;" runs the first piece and logs the blank one as empty. An exception ends the loop, but
	 * statements already run stay applied.
	 */
	public void getSQLQueries(String queries) {
		String[] singleQuery;
		try {
			Log.i(CLASS, "Method called getSQLQueries()");
			if (queries != null && queries.trim().length() > 0) {
				singleQuery = queries.split(";");
				for(String currentQuery : singleQuery)
				{
					Log.d(CLASS, "Query : " + currentQuery);
					if (currentQuery != null && currentQuery.trim().length() > 0) {
						sqliteDatabase.execSQL(currentQuery);
						Log.d(CLASS, "Query executed successfully");
					} else {
						Log.d(CLASS, "Empty Query");
					}
				}
			}
		} catch (Exception e) {
			Log.e(CLASS, "Error while reading and executing query, Reason: " + e.getMessage());
		}
	}
	
	/**
	 * Filtering on type 'table' means a view or index with this name gives false. Its
	 * closeConnection also closes the database other methods hold in sqliteDatabase.
	 */
	public boolean isTableExists(String tableName) {
	    boolean isExist = false;
	    Log.e(CLASS, "Method called isTableExists()");
	    openConnection();
	    Log.e(CLASS, "cursor created1");
	    Cursor cursor = sqliteDatabase.rawQuery("SELECT * FROM sqlite_master WHERE name = ? and type='table';", new String[] { tableName });
	    Log.e(CLASS, "cursor created2");
	    if (cursor != null) {
	        if (cursor.getCount() > 0) {
	        	Log.d(CLASS, "TABLE FOUND");
	            isExist = true;
	        }
	        cursor.close();
	    }
	    closeConnection();
	    return isExist;
	}
	
	/**
	 * Builds one string per row, each column value followed by a colon, so "#FF0000" and "Red"
	 * become "#FF0000:Red:". On an empty result moveToFirst leaves isFirst false and null is
	 * returned; a failing query, such as on a missing table, also gives null.
	 */
	public List<String> getFavouriteColorsList() {
		List<String> favouriteColorList = null;
		Cursor categoryCursor = null;
		Log.i(CLASS, "Method called getFavouriteColorsList");
		try {
			openConnection();
			categoryCursor = sqliteDatabase.query(FAVOURITE_COLORS_DATA, FAVOURITE_COLOR_DATA_COLUMNS, null, null, null, null, null);
			String[] queryColumnNames = categoryCursor.getColumnNames();
            categoryCursor.moveToFirst();
            if (categoryCursor.isFirst()) {
	            favouriteColorList = new ArrayList<String>();
            	while (!categoryCursor.isAfterLast()) {
                    StringBuilder favColorData = new StringBuilder();
                    for(String colName : queryColumnNames){
                        int index = categoryCursor.getColumnIndex(colName);
                        String colData = categoryCursor.getString(index);
                        favColorData.append(colData);
                        favColorData.append(":");
                    }
                	favouriteColorList.add(favColorData.toString());
                    categoryCursor.moveToNext();
            	}
            }
		} catch (Exception ex) {
            Log.e(CLASS, "Error while fetching category data, Reason: "
                    + ex.getMessage());	
		} finally {
			 if (categoryCursor != null) {
				 categoryCursor.close();
			 }
			 closeConnection();
		}
		return favouriteColorList;
	}
	
	/**
	 * The hex code is upper-cased and trimmed, so " #ff0000 " is stored as "#FF0000". insert
	 * returns the row id or -1, hence the > 0 test. A null hexCode throws before the try block.
	 */
	public boolean saveFavouriteColor(String hexCode, String name) {
		boolean dataStored = false;
		Log.i(CLASS, "Method called saveFavouriteColor()");
		ContentValues cvColValue = new ContentValues();
		cvColValue.put(FAVOURITE_COLOR_DATA_COLUMNS[0], hexCode.toUpperCase().trim());
		cvColValue.put(FAVOURITE_COLOR_DATA_COLUMNS[1], name);
		Log.i(CLASS, "Inserting PurchasedItem data in Local Database");
		try {
			openConnection();
			long retVal = getSQLiteDB().insert(FAVOURITE_COLORS_DATA ,null, cvColValue);
			Log.i(CLASS, "Data inserted successfully, retVal: " + retVal);
			return retVal > 0;
		} catch(Exception ex) {
			Log.d(CLASS, "Error while inserting data in PURCHASED_DATA, Reason: " +  ex.getMessage());
		} finally {
			closeConnection();
		}
		return dataStored;
	}
	
    public  SQLiteDatabase getSQLiteDB(){
        return this.sqliteDatabase;
    }
    

	/**
	 * hexCode is bound as given and SQLite compares text case-sensitively by default, so it must
	 * match the upper-cased form saveFavouriteColor stored. Returns true only if at least one row
	 * was removed.
	 */
	public boolean deleteFavouriteColor(String hexCode) {
		boolean recordFavouriteColor = false;
		Log.i(CLASS, "deleting FAVOURITE_COLORS_DATA for :" + hexCode);
		try {
			openConnection();
			int retVal = getSQLiteDB()
					.delete(FAVOURITE_COLORS_DATA, " HEX_CODE = ?",
							new String[] { hexCode });
			Log.i(CLASS, "Favourite color deleted successfully, retVal: "
					+ retVal);
			return retVal > 0;
		} catch (Exception ex) {
			Log.d(CLASS, "Error while deleting data in FAVOURITE_COLORS_DATA, Reason: "
									+ ex.getMessage());
		} finally {
			closeConnection();
		}
		return recordFavouriteColor;
	}
    

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		onCreate(db);
	}

}
