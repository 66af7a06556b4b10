/*
 * Lets the user pick a location from linked continent and country lists plus a time zone, and
 * saves those choices to the "adhantimes" preferences before opening CompassActivity. onCreate
 * binds the views and shows the stored latitude and longitude as text. It then links the country
 * list to the continent list, fills the time zone list and restyles the screen from the stored
 * "skinno" value. Picking a time zone turns its label into decimal hours held in mytZone. onSave
 * later writes that value together with the three spinners' current items, and onCancel leaves
 * without writing anything.
 */
package com.melrozo.compass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.utility.TimeZoneList;

import java.util.ArrayList;
import java.util.HashMap;

public class QiblaSettingaList extends BottomMenu {

    private Spinner continentSpinner, countrySpinner, timeZone,  citySpinner;
    private TextView txtLatitude,txtLongitude;
    /**
     * Offset in hours as text, such as "5.5" for +05:30. The time zone listener overwrites it, and
     * onSave stores whatever it holds at that moment.
     */
    private String mytZone = "5.5";
    /**
     * Country-list resources indexed by the continent spinner's position, so the continent entries
     * must appear in exactly this order. A position past the 14th entry would throw
     * ArrayIndexOutOfBoundsException.
     */
    private int[] continent = { R.array.Africa,
            R.array.Antarctica, R.array.Asia, R.array.Atlantic_Ocean,
            R.array.Caribbean, R.array.Central_America,
            R.array.Eurasia, R.array.Europe, R.array.Indian_Ocean,
            R.array.Middle_East, R.array.North_America, R.array.North_Pacific,
            R.array.South_America, R.array.South_Pacific };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qibla_settingalist);
        setTitle("QiblaSettingaList - qibla_settingalist");
        continentSpinner = (Spinner) findViewById(R.id.qs_alistspinnercontinent);
        countrySpinner = (Spinner) findViewById(R.id.qs_alistspinnercountry);
        citySpinner = (Spinner) findViewById(R.id.qs_alistspinnercity);
        timeZone = (Spinner) findViewById(R.id.qs_alistspinnertimezone);
        txtLatitude = (TextView) findViewById(R.id.qsalist_latitude);
        // Falls back to 28.6167 / 77.6667 when "latid" or "longd" has never been saved. This
        // screen only displays them; QiblaSettingaManual.onSave is what writes them.
        txtLatitude.setText("Latitude        "+ getsharedpreference().getString("latid", "28.6167"));
        txtLongitude = (TextView) findViewById(R.id.qsalist_longitude);
        txtLongitude.setText("Longitude     "+ getsharedpreference().getString("longd", "77.6667"));
        spinnersActions();
        // Once the adapter is attached, Android normally reports the initial selection (position
        // 0) after layout. mytZone then takes the first row's offset even if the user never
        // touches this spinner.
        timeZoneSpin();
        getSkinvalues();
    }

    public void spinnersActions() {
        continentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Rebuilds the country list on every continent change; for example, position 2
                // loads R.array.Asia. A fresh adapter replaces the old one, so the previous
                // country choice is dropped.
                ArrayAdapter<CharSequence> adapter = ArrayAdapter
                        .createFromResource(view.getContext(), continent[pos],
                                android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                countrySpinner.setAdapter(adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int arg2, long arg3) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

    }

    /**
     * Fills the time zone spinner from TimeZoneList.timeZoneList. Each row shows column 1 as
     * the name and column 0 as the offset label.
     */
    public void timeZoneSpin() {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

        for (int i=0; i < TimeZoneList.timeZoneList.length; i++) {
            HashMap<String, String> map1= new HashMap<String, String>();
            map1.put("line1", TimeZoneList.timeZoneList[i][1]);
            map1.put("line2", TimeZoneList.timeZoneList[i][0]);
            list.add(map1);
        }

        // The from and to arrays pair by index, so "line1" lands in R.id.timezonename and "line2"
        // in R.id.timezonevalue.
        SimpleAdapter timeZoneAdapter = new SimpleAdapter(this,
                list,
                R.layout.your_timezone,
                new String[] {"line1", "line2"},
                new int[] {R.id.timezonename, R.id.timezonevalue});
        timeZone.setAdapter(timeZoneAdapter);
        // The position indexes timeZoneList directly. This holds because the adapter list was
        // built from it in the same order with nothing skipped.
        timeZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
                String label = TimeZoneList.timeZoneList[position][0];
                System.out.println("TimeZone    "+label);
                // The sign sits three characters before the first ':', and the hours are the two
                // characters just before it. For a label containing "-03:30)" this gives sign "-"
                // and offset "03:30". If there is no ':' or ')' in those places, substring throws
                // StringIndexOutOfBoundsException.
                String sign = label.substring(label.indexOf(":") - 3, label.indexOf(":") - 2);
                String offset = label.substring(label.indexOf(":") - 2, label.indexOf(")"));
                System.out.println("------------  "+offset);
                // Splits "03:30" into 3 and 30. Integer.parseInt accepts the leading zero but
                // throws NumberFormatException on any other non-digit, such as a space.
                int hours = Integer.parseInt(offset.substring(0,offset.indexOf(":")));
                int minutes  = Integer.parseInt(offset.substring(offset.indexOf(":") + 1));
                System.out.println("Sign  "+sign+"   -------integer-----  "+hours+"    float "+minutes);

                float tZone;
                // The sign applies to the whole offset: "-03:30" gives -(3 + 0.5) = -3.5, not
                // -2.5.
                if (sign.equals("+")) {
                    tZone = hours + (minutes / 60.0f);
                } else {
                    tZone = -(hours + (minutes / 60.0f));
                }
                System.out.println(" total value  "+tZone);

                // String.valueOf(float) turns +05:45 into "5.75" and +00:00 into "0.0".
                mytZone = String.valueOf(tZone);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * Writes the three spinners' current item texts and mytZone, then replaces this screen with
     * CompassActivity. "latid" and "longd" are not touched, so the stored coordinates stay as they
     * were.
     */
    public void onSave(View v) {
        System.out.println(mytZone);
        System.out.println("============  "+ continentSpinner.getSelectedItem().toString());

        SharedPreferences.Editor editor = getsharedpreference().edit();
        editor.putString("continent", continentSpinner.getSelectedItem().toString());
        editor.putString("Country", countrySpinner.getSelectedItem().toString());
        editor.putString("City", citySpinner.getSelectedItem().toString());
        editor.putString("timeZone", mytZone);
        // commit() persists synchronously before returning, so the values are stored before the
        // next screen starts.
        editor.commit();

        startActivity(new Intent(v.getContext(), CompassActivity.class));
        finish();
    }

    /**
     * Leaves without writing, so a time zone picked during this visit is discarded.
     */
    public void onCancel(View v) {
        System.out.println("Cancel   " +mytZone);
        finish();
    }

    /**
     * Restyles from "skinno": 0 and any unknown value set only the frame background. Values 1 to 4
     * also swap the spinner and button drawables, and 4 additionally sets the button text to
     * black.
     */
    public void getSkinvalues(){

        final Spinner  qs_alistspinnercontinent = (Spinner) findViewById(R.id.qs_alistspinnercontinent);
        final Spinner  qs_alistspinnercountry = (Spinner) findViewById(R.id.qs_alistspinnercountry);
        final Spinner qs_alistspinnercity = (Spinner) findViewById(R.id.qs_alistspinnercity);
        final Spinner qs_alistspinnertimezone = (Spinner) findViewById(R.id.qs_alistspinnertimezone);
        final Button qibsetlist_save = (Button) findViewById(R.id.qibsetlist_save);
        final Button qibsetlist_cancel = (Button) findViewById(R.id.qibsetlist_cancel);
        FrameLayout frameLayout   = (FrameLayout)findViewById(R.id.frameLayout1);

        int index;
        index=getsharedpreference().getInt("skinno", 0);

        switch (index){
            case 0: frameLayout.setBackgroundResource(R.drawable.allahisonea);
                break;
            case 1: frameLayout.setBackgroundResource(R.drawable.redstonebg);

                qs_alistspinnercontinent.setBackgroundResource(R.drawable.spinredstone);
                qs_alistspinnercountry.setBackgroundResource(R.drawable.spinredstone);
                qs_alistspinnercity.setBackgroundResource(R.drawable.spinredstone);
                qs_alistspinnertimezone.setBackgroundResource(R.drawable.spinredstone);

                qibsetlist_save.setBackgroundResource(R.drawable.restonelist);
                qibsetlist_cancel.setBackgroundResource(R.drawable.restonelist);

                break;
            case 2:  frameLayout.setBackgroundResource(R.drawable.persianbg);


                qs_alistspinnercontinent.setBackgroundResource(R.drawable.spinnpersian);
                qs_alistspinnercountry.setBackgroundResource(R.drawable.spinnpersian);
                qs_alistspinnercity.setBackgroundResource(R.drawable.spinnpersian);
                qs_alistspinnertimezone.setBackgroundResource(R.drawable.spinnpersian);

                qibsetlist_save.setBackgroundResource(R.drawable.persianlist);
                qibsetlist_cancel.setBackgroundResource(R.drawable.persianlist);
                break;
            case 3:  frameLayout.setBackgroundResource(R.drawable.madinabg);

                qs_alistspinnercontinent.setBackgroundResource(R.drawable.spinnpersian);
                qs_alistspinnercountry.setBackgroundResource(R.drawable.spinnpersian);

                qs_alistspinnercity.setBackgroundResource(R.drawable.spinnermadina);
                qs_alistspinnertimezone.setBackgroundResource(R.drawable.spinnermadina);

                qibsetlist_save.setBackgroundResource(R.drawable.madinalist);
                qibsetlist_cancel.setBackgroundResource(R.drawable.madinalist);
                break;
            case 4:  frameLayout.setBackgroundResource(R.drawable.tajbg);

                qs_alistspinnercontinent.setBackgroundResource(R.drawable.spinnertaj);
                qs_alistspinnercountry.setBackgroundResource(R.drawable.spinnertaj);
                qs_alistspinnercity.setBackgroundResource(R.drawable.spinnertaj);
                qs_alistspinnertimezone.setBackgroundResource(R.drawable.spinnertaj);

                qibsetlist_save.setBackgroundResource(R.drawable.tajlist);
                qibsetlist_save.setTextColor(getResources().getColor(R.color.BLACK));
                qibsetlist_cancel.setBackgroundResource(R.drawable.tajlist);
                qibsetlist_cancel.setTextColor(getResources().getColor(R.color.BLACK));
                break;

            default:
                frameLayout.setBackgroundResource(R.drawable.allahisonea);
                break;

        }
    }

    /**
     * Each call opens the private "adhantimes" file, the same one QiblaSettingaManual and
     * QiblaSettingab use. Keys such as "skinno", "latid" and "timeZone" are therefore shared
     * between these screens.
     */
    public SharedPreferences getsharedpreference(){
        SharedPreferences adhanTimesPref;
        adhanTimesPref = getSharedPreferences("adhantimes", MODE_PRIVATE);
        return adhanTimesPref;
    }
}
