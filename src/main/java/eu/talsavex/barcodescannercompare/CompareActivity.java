/*
 * Lists the barcodes left over after comparing the two in-memory lists as multisets, first those
 * only in list 1, then those only in list 2.
 */
package eu.talsavex.barcodescannercompare;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class CompareActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView l_view = null;
    private TextView ueberschrift = null;
    private String text[] = null;
    private ArrayList<String> temp = null;
    ArrayAdapter<String> arrayAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            ArrayList<String> list1 = BarcodeUtilRAM.fromList1NotInList2();
            ArrayList<String> list2 = BarcodeUtilRAM.fromList2NotInList1();

            setContentView(R.layout.activity_compare);
            ueberschrift = (TextView) findViewById(R.id.compare_ueberschrift);
            ueberschrift.setText("Barcode Listen Compare");

            // Rows read side:index:barcode, with the index restarting for each side. The second
            // leftover of list 1 shows as "1:002:B" and the first of list 2 as "2:001:C". When
            // both differences are empty, the array has length zero and no rows appear.
            text = new String[list1.size()+list2.size()];
            int j = 0;
            for (int i = 0; i < list1.size(); i++) {
                String number = BarcodeUtilRAM.formatInteger((i+1),3);
                text[j] = "1:" + number + ":" + list1.get(i);
                j++;
            }
            for (int i = 0; i < list2.size(); i++) {
                String number = BarcodeUtilRAM.formatInteger((i+1),3);
                text[j] = "2:" + number + ":" + list2.get(i);
                j++;
            }

            l_view = (ListView) findViewById(R.id.compare_list);
            arrayAdapter = new ArrayAdapter<String>(this, R.layout.row, text);
            l_view.setAdapter(arrayAdapter);
        }
        catch(Exception ex)
        {
            // Any failure while building the screen is logged through L, which also appends it to
            // the log file.
            L.e("ListActivity:onCreate:Exception:");
            L.e(ex.toString());
        }
    }

        @Override
        public void onClick(View v) {

        }
    }
