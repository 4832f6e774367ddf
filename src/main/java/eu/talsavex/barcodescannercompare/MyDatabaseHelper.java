package eu.talsavex.barcodescannercompare;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    public MyDatabaseHelper(Context ctx ){
        // Database version 1; raising it calls the empty onUpgrade, so existing tables stay
        // unchanged.
        super(ctx, "Listen", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // A failing statement is logged and thrown on, so the helper rolls the schema back and runs
        // onCreate again on the next open.
        try {
            sqLiteDatabase.execSQL("create table list1 ( id bigint not null, barcode varchar(255) not null)");
            sqLiteDatabase.execSQL("create table list2 ( id bigint not null, barcode varchar(255) not null)");
            sqLiteDatabase.execSQL("create unique index ui1_list1 on list1(id)");
            sqLiteDatabase.execSQL("create unique index ui1_list2 on list2(id)");
        } catch ( Exception ex) {
            L.e("MyDatabaseHelper:onCreate");
            L.e(ex.toString());
            throw ex;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
