/*
 * Shows today's prayer times for the location saved in the "adhantimes" preferences and lets the
 * user set an alarm sound for some of them. onCreate computes the times into todaysTimes, then
 * getSkinvalues hands that array to the list. Tapping an accepted row stores its id in
 * alarmSequence and opens a dialog. Save writes that row's choices to preferences, reschedules its
 * alarm through setAlarm and relaunches this screen. The list and setAlarm read the same
 * preference keys for calculation method, juristic and high-latitude settings, so alarms follow
 * the times the list shows.
 */
package com.melrozo.prayertimes;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obdedex.listeners.ListenAlarmSoundListener;
import com.obdedex.receiver.TimeReceiver;
import com.jalririo.compass.R;
import com.melrozo.main.BottomMenu;
import com.melrozo.main.CustomListArrayAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class PrayerTimes extends BottomMenu {

	/**
	 * Today's times as text, one per entry returned by getPrayerTimes; it stays null until
	 * calculatePrayerTime has run.
	 */
	String[] todaysTimes;
	ListView listView;
	/**
	 * Static, so it refers to the view of whichever instance ran onCreate last.
	 */
	public static TextView txt_praytime;
	public Context context;
	/**
	 * Id of the row whose dialog is open; it suffixes the "isActive" and "sound" preference keys
	 * and picks the entry that setAlarm schedules.
	 */
	public long alarmSequence;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prayer_timeslist);
		context = this;
		listView = (ListView) findViewById(R.id.praytime_list);
		txt_praytime = (TextView) findViewById(R.id.parayertime_nextprayer);
		// Must run before getSkinvalues, which builds the list adapter from todaysTimes; in the
		// other order the adapter would get a null array.
		calculatePrayerTime();
		getSkinvalues();
		listView.setOnItemClickListener(listener);
	}

	public void calculatePrayerTime() {

		// Location and time zone are stored as strings and parsed here; a stored value that is not
		// a number makes parseDouble throw NumberFormatException, and onCreate fails with it.
		SharedPreferences shared = getsharedpreference();
		double latid = Double.parseDouble(shared.getString("latid",
				"28.6167"));
		double longitude = Double.parseDouble(shared.getString("longd",
				"77.6667"));
		double tomezone = Double.parseDouble(shared.getString("timeZone",
				"5.5"));

		System.out.println("latitude  " + latid + "  longitude  " + longitude
				+ "  tomezone  " + tomezone);
		CalculatePrayTime calpryTime = new CalculatePrayTime();
		// The list uses the user's "timeformate" choice, default 1, while setAlarm forces format 0
		// so it can parse hours and minutes.
		calpryTime.setTimeFormat(shared.getInt("timeformate", 1));
		calpryTime.setCalcMethod(shared.getInt("calmethod", 0));
		calpryTime.setAsrJuristic(shared.getInt("stdjuristic", 0));
		calpryTime.setAdjustHighLats(shared.getInt("higlatitude", 0));
		int[] offsets = { 0, 0, 0, 0, 0, 0, 0 };
		calpryTime.tune(offsets);
		Calendar cal = Calendar.getInstance();
		ArrayList<String> prayerTimes = calpryTime.getPrayerTimes(cal, latid,
				longitude, tomezone);
		// Copied into a plain array because the list adapter is built from a String[].
		todaysTimes = new String[prayerTimes.size()];

		for (int i = 0; i < prayerTimes.size(); i++) {

			todaysTimes[i] = prayerTimes.get(i);
			System.out.println("PrayerName[" + i + "]   " + todaysTimes[i]);
		}

	}

	public void clicktoSetting(View v) {

		// Passes "which" = "AdhanAlarm" and finishes, so this screen does not stay on the back
		// stack behind the settings screen.
		startActivity(new Intent(v.getContext(), PrayerTimeSetting.class).putExtra("which", "AdhanAlarm"));
		finish();
	}

	/**
	 * One alarm per row: at that prayer's next time TimeReceiver plays the chosen sound. An
	 * unchecked box or Silent cancels the row's alarm.
	 */
	private void setAlarm(int row, boolean active, int sound) {
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, TimeReceiver.class);
		// TimeReceiver's positions are one lower than the spinner's, where 0 is silent.
		intent.putExtra("position", sound - 1);
		// Request code row gives each row its own PendingIntent. cancel matches on request code
		// and intent but not on extras, so it clears the row's old alarm whatever sound it had,
		// and FLAG_UPDATE_CURRENT puts the new position into it.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, row,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pendingIntent);
		if (!active || sound == 0)
			return;

		SharedPreferences shared = getsharedpreference();
		CalculatePrayTime calpryTime = new CalculatePrayTime();
		// The parsing below calls parseInt on the text on each side of the colon, so format 0 must
		// yield digits only, such as "05:12"; any other text throws NumberFormatException.
		calpryTime.setTimeFormat(0);
		calpryTime.setCalcMethod(shared.getInt("calmethod", 0));
		calpryTime.setAsrJuristic(shared.getInt("stdjuristic", 0));
		calpryTime.setAdjustHighLats(shared.getInt("higlatitude", 0));
		double latid = Double.parseDouble(shared.getString("latid", "28.6167"));
		double longitude = Double.parseDouble(shared.getString("longd", "77.6667"));
		double tomezone = Double.parseDouble(shared.getString("timeZone", "5.5"));
		Calendar now = Calendar.getInstance();
		Calendar cal = Calendar.getInstance();
		// Today's time, or tomorrow's once today's has passed.
		for (int day = 0; day < 2; day++) {
			// Example: row 2 is "12:27" and it is now 13:00. Today's time is not after now, so cal
			// moves on a day and tomorrow's time, say "12:28", is scheduled. If neither day gives
			// a later time containing a colon, nothing is scheduled and the row stays cancelled.
			String time = calpryTime.getPrayerTimes(cal, latid, longitude, tomezone).get(row);
			if (time.contains(":")) {
				cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, time.indexOf(":"))));
				cal.set(Calendar.MINUTE, Integer.parseInt(time.substring(time.indexOf(":") + 1)));
				cal.set(Calendar.SECOND, 0);
				if (cal.after(now)) {
					// A one-shot wall-clock alarm that wakes the device; it does not repeat, so a
					// later alarm depends on setAlarm running again.
					alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
					return;
				}
			}
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	/**
	 * Kept as a field so the Save and Cancel handlers built in getView can dismiss the dialog that
	 * showSetting shows.
	 */
	AlertDialog alarmDialog;

	public void showSetting() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// getView reads the context field, so onCreate must have set it before any row is tapped.
		builder.setView(getView());
		alarmDialog = builder.show();
	}

	public View getView() {

		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflator.inflate(R.layout.prayer_alarmsetting, null, false);

		Button button_s = (Button) view.findViewById(R.id.psetting_save);
		final CheckBox check = (CheckBox) view.findViewById(R.id.check);
		// Spinner position 0 means no sound, and setAlarm cancels the row's alarm for it.
		final Spinner spinner1 = (Spinner) view.findViewById(R.id.spinner1);
		// Create an ArrayAdapter using the string array and a default spinner
		// layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.alarm_sounds,
						android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		spinner1.setAdapter(adapter);
		spinner1.setOnItemSelectedListener(new ListenAlarmSoundListener());
		button_s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences prefs = getsharedpreference();
				SharedPreferences.Editor edit = prefs.edit();
				// Both keys carry the row id, so id 5, for example, writes "isActive5" and
				// "sound5" and each row keeps its own choice.
				edit.putBoolean("isActive" + alarmSequence, check.isChecked());
				edit.putInt("sound" + alarmSequence,
						spinner1.getSelectedItemPosition());
				// commit writes synchronously, so the values are stored before the screen is
				// relaunched.
				edit.commit();
				setAlarm((int) alarmSequence, check.isChecked(),
						spinner1.getSelectedItemPosition());

				// The relaunched screen takes this one's place, dialog and all.
				alarmDialog.dismiss();
				PrayerTimes.this.startActivity(new Intent(v.getContext(),
						PrayerTimes.class));
				PrayerTimes.this.finish();
				Toast.makeText(v.getContext(), "Setting Save",
						Toast.LENGTH_SHORT).show();
			}
		});
		Button button_can = (Button) view.findViewById(R.id.psetting_cancel);
		// Cancel saves nothing and changes no alarm, but it still relaunches the screen in the
		// same way as Save.
		button_can.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				alarmDialog.dismiss();
				PrayerTimes.this.startActivity(new Intent(v.getContext(),
						PrayerTimes.class));
				PrayerTimes.this.finish();
				Toast.makeText(v.getContext(), "Cancle", Toast.LENGTH_SHORT)
						.show();
			}
		});

		return view;
	}

	public void getSkinvalues() {

		listView.setAdapter(new CustomListArrayAdapter(this, todaysTimes));
		// Every case, default included, sets the same background, so "skinno" does not change this
		// screen's look.
		switch (getsharedpreference().getInt("skinno", 0)) {

		case 0:
			((FrameLayout) findViewById(R.id.frameLayout1))
					.setBackgroundResource(R.drawable.allahisonea);
			break;
		case 1:
			((FrameLayout) findViewById(R.id.frameLayout1))
					.setBackgroundResource(R.drawable.allahisonea);
			break;
		case 2:
			((FrameLayout) findViewById(R.id.frameLayout1))
					.setBackgroundResource(R.drawable.allahisonea);
			break;
		default:
			((FrameLayout) findViewById(R.id.frameLayout1))
					.setBackgroundResource(R.drawable.allahisonea);
			break;
		}
	}

	public SharedPreferences getsharedpreference() {

		// MySettings opens the same file, so "skinno" is shared between
		// the two screens.
		SharedPreferences shered = getSharedPreferences("adhantimes", MODE_PRIVATE);
		return shered;
	}

	public AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			System.out.println("   :     " + id);
			// Only these ids open the alarm dialog. With id 5, for example, alarmSequence becomes
			// 5 and setAlarm schedules entry 5 of getPrayerTimes under request code 5.
			if ((id == 0) || (id == 2) || (id == 3) || (id == 5) || (id == 6)) {
				PrayerTimes.this.alarmSequence = id;
				PrayerTimes.this.showSetting();
			}
		}
	};
}
