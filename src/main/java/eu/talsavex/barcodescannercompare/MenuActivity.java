/*
 * Main menu that holds the batch of barcodes received in the "barcodes" extra and applies it to
 * the two in-memory lists in BarcodeUtilRAM. The batch is shown as a numbered list. The buttons
 * add it to list 1 or 2, drop it from either list, reset a list, show a list in ListActivity, open
 * the comparison, or return to MainActivity. Every action works on the shared static lists, so
 * what CompareActivity and ListActivity show depends on earlier clicks here.
 */
package eu.talsavex.barcodescannercompare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

        private ListView l_view = null;
        private TextView ueberschrift = null;

        private Button list1 = null;
        private Button list2 = null;
        private Button show1 = null;
        private Button show2 = null;
        private Button reset1 = null;
        private Button reset2 = null;
        private Button drop1 = null;
        private Button drop2 = null;
        private Button camera = null;
        private Button compare = null;

        private String text[] = null;
        /**
         * Starts empty, so the add and drop buttons act on an empty batch if onCreate throws
         * before the batch is parsed.
         */
        private ArrayList<String> temp = new ArrayList<String>();
        ArrayAdapter<String> arrayAdapter = null;
        String serial = null;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try
            {
                Intent intent = getIntent();
                serial = intent.getStringExtra("barcodes");
                // The parsed batch is trimmed and free of blanks. It stays fixed for the life of
                // this activity and is reused by every add and drop button.
                temp = BarcodeUtilRAM.deserialize(serial);

                setContentView(R.layout.activity_menu);

                ueberschrift = (TextView) findViewById(R.id.ueberschrift);
                list1 = (Button) findViewById(R.id.list1);
                list2 = (Button) findViewById(R.id.list2);
                show1 = (Button) findViewById(R.id.show1);
                show2 = (Button) findViewById(R.id.show2);
                reset1 = (Button) findViewById(R.id.reset1);
                reset2 = (Button) findViewById(R.id.reset2);
                drop1 = (Button) findViewById(R.id.drop1);
                drop2 = (Button) findViewById(R.id.drop2);
                camera = (Button) findViewById(R.id.camera);
                compare = (Button) findViewById(R.id.compare);

                // All ten buttons route to the one onClick, which tells them apart by comparing
                // the view reference.
                list1.setOnClickListener(this);
                list2.setOnClickListener(this);
                show1.setOnClickListener(this);
                show2.setOnClickListener(this);
                reset1.setOnClickListener(this);
                reset2.setOnClickListener(this);
                drop1.setOnClickListener(this);
                drop2.setOnClickListener(this);
                camera.setOnClickListener(this);
                compare.setOnClickListener(this);

                ueberschrift.setText("Menu");

                text = new String[temp.size()];

                for (int i = 0; i < temp.size(); i++) {
                    String number = BarcodeUtilRAM.formatInteger((i+1),3);
                    text[i] = number + ":" + temp.get(i);
                }

                l_view = (ListView) findViewById(R.id.list);
                arrayAdapter = new ArrayAdapter<String>(this, R.layout.row, text);
                l_view.setAdapter(arrayAdapter);
            }
            catch(Exception ex)
            {
                L.e("MenuActivity:onCreate:Exception:");
                L.e(ex.toString());
            }
        }

        @Override
        public void onClick(View v) {
            // The tests are separate ifs, but a click comes from a single view, so only one branch
            // matches.
            if(v == show1) {
                // The list is sent as a '#'-joined string, so ListActivity shows its state at the
                // moment of the click.
                String current = BarcodeUtilRAM.serialize(BarcodeUtilRAM.getList1());
                Intent intentXY = new Intent(MenuActivity.this, ListActivity.class);
                intentXY.putExtra("liste", current);
                startActivity(intentXY);
            }
            if(v == show2) {
                String current = BarcodeUtilRAM.serialize(BarcodeUtilRAM.getList2());
                Intent intentXY = new Intent(MenuActivity.this, ListActivity.class);
                intentXY.putExtra("liste", current);
                startActivity(intentXY);
            }
            if(v == reset1) {
                BarcodeUtilRAM.resetList1();
                Toast.makeText(this.getBaseContext(),"MenuActivity:onClick:reset1:List1 resetted", Toast.LENGTH_SHORT).show();
            }
            if(v == reset2) {
                BarcodeUtilRAM.resetList2();
                Toast.makeText(this.getBaseContext(),"MenuActivity:onClick:reset2:List2 resetted", Toast.LENGTH_SHORT).show();
            }
            // Removes one copy of each batch barcode that is present and ignores the others, e.g.
            // batch [A, X] on list [A, A] leaves [A].
            if(v == drop1) {
                BarcodeUtilRAM.dropFromList1(temp);
                Toast.makeText(this.getBaseContext(),"MenuActivity:onClick:drop1:Dropped from List1", Toast.LENGTH_SHORT).show();
            }
            if(v == drop2) {
                BarcodeUtilRAM.dropFromList2(temp);
                Toast.makeText(this.getBaseContext(),"MenuActivity:onClick:drop2:Dropped from List2", Toast.LENGTH_SHORT).show();
            }
            // Adding the same batch twice stores each barcode twice, and the compare counts
            // copies, so a repeated click changes the result. MainActivity then starts while this
            // menu stays on the back stack.
            if(v == list1) {
                BarcodeUtilRAM.addToList1(temp);
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            if(v == list2) {
                BarcodeUtilRAM.addToList2(temp);
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            // Unlike the add buttons, camera also finishes this menu, removing it from the back
            // stack.
            if(v == camera) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            // CompareActivity reads the shared lists itself, so no extra is passed.
            if(v == compare) {
                Intent intent = new Intent(this, CompareActivity.class);
                startActivity(intent);
            }
        }
}
