/*
 * Serializable list of the weekdays a schedule repeats on, with factories for the preset plans and
 * helpers that classify a week and render it as text. Classification reduces the list to a
 * seven-bit mask in bitsCalc, so order and duplicates do not matter. A mask of 127 is every day,
 * 31 is workdays and 96 is weekend. A null or empty list is once, and any other week is custom.
 * Display text comes from app string resources.
 */
package com.velravik.video.setting.repeat.model;

import android.content.Context;

import app.VelravikApplication;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.tv.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepeatBean implements Serializable{
    /**
     * Both null, left by the no-argument constructor, and empty mean once.
     */
    List<Weekday> week;

    public RepeatBean(List<Weekday> week) {
        this.week = week;
    }

    public RepeatBean() {
    }

    /**
     * Uses the application context from VelravikApplication.get(), so it can be called without a
     * Context.
     */
    public String getRepeatString(){

        return getRepeatString(VelravikApplication.get(), week);

    }

    public static boolean isOnce(List<Weekday> week){
        return null == week || week.isEmpty();
    }

    public static boolean isEveryday(List<Weekday> week){
        return bitsCalc(week) == 127;
    }
    public static boolean isWorkday(List<Weekday> week){
        return bitsCalc(week) == 31;
    }
    public static boolean isWeekend(List<Weekday> week){
        return bitsCalc(week) == 96;
    }

    public static boolean isCustom(List<Weekday> week){
        // True for any non-empty week that matches no preset, for example Monday and Saturday
        // (mask 33).
        return !isOnce(week) && !isEveryday(week) && !isWeekend(week) && !isWorkday(week);
    }

    public static String getRepeatString(Context context, List<Weekday> week){
        if(isOnce(week)){
            return context.getResources().getString(R.string.once);
        }
        // A single day is shown by its name. No preset can match here, since each preset mask has
        // at least two bits.
        if(week.size() == 1){
            return getWeekName(context, week.get(0));
        }
        if(isEveryday(week)){
            return context.getResources().getString(R.string.everyday);
        }
        if(isWorkday(week)){
            return context.getResources().getString(R.string.workday);
        }
        if(isWeekend(week)){
            return context.getResources().getString(R.string.weekend);
        }
        return traverseWeekdays(context, week);
    }

    /**
     * Walks day numbers 1 to 7 through Weekday.getWeekday, so names follow that order, not the
     * list's, and are joined by commas without spaces.
     */
    private static String traverseWeekdays(Context context, List<Weekday> week) {
        if(null == week || week.isEmpty()){
            return context.getResources().getString(R.string.once);
        }
        StringBuilder builder = new StringBuilder();
        for(int day = 1; day <= 7; day ++){
            Weekday temp = Weekday.getWeekday(day);
            if(week.contains(temp)){
                builder.append(getWeekName(context, temp)).append(",");
            }
        }
        // Drops the comma after the last name.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public static String getWeekName(Context context, Weekday weekday){
        int strId = 0;
        switch (weekday){

            case Monday:
                strId = R.string.monday;
                break;
            case Tuesday:
                strId = R.string.tuesday;
                break;
            case Wednesday:
                strId = R.string.wednesday;
                break;
            case Thursday:
                strId = R.string.thursday;
                break;
            case Friday:
                strId = R.string.friday;
                break;
            case Saturday:
                strId = R.string.saturday;
                break;
            case Sunday:
                strId = R.string.sunday;
                break;
        }
        // A weekday outside the seven cases leaves strId at 0 and yields an empty string.
        return strId == 0 ? "" : context.getResources().getString(strId);
    }


    // One bit per weekday, Monday in the lowest bit through Sunday in bit 6
    private static int bitsCalc(List<Weekday> week) {
        // OR-ing makes repeated days harmless. Example: Monday to Friday gives 1+2+4+8+16 = 31,
        // and Saturday plus Sunday gives 32+64 = 96.
        int result = 0;
        if(null != week && !week.isEmpty()){
            for(Weekday weekday : week){
                if(weekday == Weekday.Monday){
                    result |= 0b00000001;
                } else if(weekday == Weekday.Tuesday){
                    result |= 0b00000010;
                }else if(weekday == Weekday.Wednesday){
                    result |= 0b00000100;
                }else if(weekday == Weekday.Thursday){
                    result |= 0b00001000;
                }else if(weekday == Weekday.Friday){
                    result |= 0b00010000;
                }else if(weekday == Weekday.Saturday){
                    result |= 0b00100000;
                }else if(weekday == Weekday.Sunday){
                    result |= 0b01000000;
                }
            }
        }
        return result;

    }

    public List<Weekday> getWeek() {
        return week;
    }

    public void setWeek(List<Weekday> week) {
        this.week = week;
    }

    /**
     * Each factory builds a new mutable list, so callers can edit one bean without affecting
     * others.
     */
    public static RepeatBean everyday(){
        List<Weekday> week = new ArrayList<>();
        week.add(Weekday.Monday);
        week.add(Weekday.Tuesday);
        week.add(Weekday.Wednesday);
        week.add(Weekday.Thursday);
        week.add(Weekday.Friday);
        week.add(Weekday.Saturday);
        week.add(Weekday.Sunday);
        return new RepeatBean(week);
    }

    public static RepeatBean workday(){
        List<Weekday> week = new ArrayList<>();
        week.add(Weekday.Monday);
        week.add(Weekday.Tuesday);
        week.add(Weekday.Wednesday);
        week.add(Weekday.Thursday);
        week.add(Weekday.Friday);
        return new RepeatBean(week);
    }

    public static RepeatBean weekend(){
        List<Weekday> week = new ArrayList<>();
        week.add(Weekday.Saturday);
        week.add(Weekday.Sunday);
        return new RepeatBean(week);
    }

    /**
     * Starts empty, so until days are added, isOnce classifies it as once, not custom.
     */
    public static RepeatBean custom(){
        List<Weekday> week = new ArrayList<>();
        return new RepeatBean(week);
    }

    public static RepeatBean once(){
       return new RepeatBean(new ArrayList<Weekday>());
    }
}
