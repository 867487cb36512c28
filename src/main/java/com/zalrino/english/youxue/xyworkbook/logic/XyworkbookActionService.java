/*
 * Splits book titles at their first all-digit word and joins the stair title and secondary title,
 * each trimmed to its part up to that word, into one label.
 */
package com.zalrino.english.youxue.xyworkbook.logic;

public class XyworkbookActionService {
	
	/**
	 * 以 title 中第一个纯数字词为界，拆成到该数字（含）为止和其后的两个子串
	 */
	public static String[] clipTitleString(String title){
		String[] strs = new String[]{"",""};
		if(title == null || title.equals(""))
			return strs;
		String[] seps = title.split(" +");
		String number = "";
		int offset = 0;
		for (int i=0; i<seps.length;i++) {
			// offset moves forward past each word already seen, so indexOf finds each word where
			// it really is. Example: for "Unit 3 Hello world", offset goes 0, 4, 5 and the method
			// returns "Unit 3" and " Hello world".
			offset = title.indexOf(seps[i], offset);
			if(seps[i].matches("[0-9]+")){
				number = seps[i];
				break;
			}
			offset += seps[i].length();
		}
		if("".equals(number)){
			strs[0] = title;
			strs[1] = "";
			return strs;
		}else{
			int pos = offset;
			strs[0] = title.substring(0, pos+number.length());
			strs[1] = title.substring(pos+number.length(), title.length());
			return strs;
		}
	}
	/**
	 * 重组 title：stair 与 secondary 各自拆分后的前半部分以 "/" 连接
	 */
	public static String organizeTitle(String stair,String secondary){
		// Example: "Unit 3 Hello" with "Lesson 2 Go" gives "Unit 3/Lesson 2". A null or empty
		// secondary gives just "Unit 3".
		String title = "";
		String[] stairTitle = clipTitleString(stair);
		if (secondary == null || "".equals(secondary)) {
			title = stairTitle[0];
		}else{
			String[] secondaryTitle = clipTitleString(secondary);
			title = stairTitle[0]+ "/" + secondaryTitle[0];
		}
		return title;
	}
}
