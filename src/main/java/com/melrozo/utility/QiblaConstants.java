/*
 * Holds shared mutable static settings and computes the initial great-circle bearing from a
 * position toward fixed Kaaba coordinates.
 */
package com.melrozo.utility;

public class QiblaConstants {
	
	public static int[][] timeArray = {
		{ 4, 55 }, {6, 17}, {12, 10}, {15, 32}, {18, 3}, {19, 33}, {4, 58}
	};
	
	public static int IMAGE_ID;
	public static int calibratedate;
	public static boolean splash_qibla = true;
	public static boolean initAlarm = true;
	public static boolean isScreenLarge = true;
	public static String navigation="NSet";
	
	// Negated Qibla direction in degrees for the given latitude and longitude
	public static double Qibla(double lat, double lng) {
		// Latitude and longitude of the Kaaba
		double KeabUtara=21.422527;
		double KeabBujur=39.826126;
		// Multiplying degrees by rad converts them to radians for Math's trig calls.
		double rad=Math.PI/180;
		double num=Math.sin(rad*(KeabBujur-lng));
		double denum1=Math.cos(rad*(lat))*Math.tan(rad*(KeabUtara));
		double denum2=Math.sin(rad*(lat))*Math.cos(rad*(KeabBujur-lng));
		double denum=denum1-denum2;
		// atan2 uses both signs to pick the quadrant, giving degrees between -180 and 180.
		double qibl=(Math.atan2(num, denum))*(180/Math.PI);
		return -qibl;
}


}
