package me.ralsarel.util;

public class DurationFormatter {
	/**
	 * Formats a duration given in seconds into hour, minute and second parts.
	 * @param duration time in secs
	 * @return formatted duration
	 */
	public static String formatDuration(int duration) {
		// Example: 3725 gives "1h:2min:5s", 3605 gives "1h0m:5s", and 0 gives an empty string.
		int hour = duration / 3600;
		int minute = (duration % 3600) / 60;
		int second = duration % 60;		
		
		StringBuilder sb = new StringBuilder();
		if(hour != 0) sb.append(hour + "h");		
		if(minute != 0) {
			if(hour != 0) sb.append(":");
			sb.append(minute + "min");
		} else if(hour != 0) {
			sb.append("0m");
		}		
		if(second != 0) {
			if(hour != 0 || minute != 0) sb.append(":");
			sb.append(second+"s");		
		}
		
		return sb.toString();
	}
	
}
