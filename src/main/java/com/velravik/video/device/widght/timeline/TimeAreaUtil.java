/*
 * Wraps each cloud record in a TimeAreaInfo, in input order, giving the timeline one area per
 * record; empty input yields an empty list.
 */
package com.velravik.video.device.widght.timeline;

import com.velravik.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;

public class TimeAreaUtil {
	
	public static ArrayList<TimeAreaInfo> getTimeAreaInfoList(ArrayList<CloudRecordInfo> cloudRecordInfo) {
		ArrayList<TimeAreaInfo> list = new ArrayList<TimeAreaInfo>();
		for(CloudRecordInfo recordInfo : cloudRecordInfo){
			TimeAreaInfo timeAreaInfo = new TimeAreaInfo(recordInfo);
			list.add(timeAreaInfo);
		}
		return list;
	}

}
