/*
 * Serializable, mutable schedule entry whose copy and value equality let a caller edit a duplicate
 * and compare it with the original. copy gives the duplicate its own week list, so editing its
 * days leaves the source unchanged, while the strings are shared because strings are immutable.
 * equals and hashCode cover all five fields, comparing through the null-tolerant eq helper, so a
 * fresh copy equals its source and hashes the same.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One SD recording plan of a channel: the days it repeats on, "HH:mm:ss" start and end, on or off.
 */
public class RecordPlan implements Serializable {
    private int record_no;
    private boolean status_open;
    private List<Weekday> week;
    private String start_time;
    private String end_time;

    public int getRecord_no() {
        return record_no;
    }

    public void setRecord_no(int record_no) {
        this.record_no = record_no;
    }

    public boolean isStatus_open() {
        return status_open;
    }

    public void setStatus_open(boolean status_open) {
        this.status_open = status_open;
    }

    public List<Weekday> getWeek() {
        return week;
    }

    public void setWeek(List<Weekday> week) {
        this.week = week;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public RecordPlan copy() {
        RecordPlan plan = new RecordPlan();
        plan.record_no = record_no;
        plan.status_open = status_open;
        // A null week stays null instead of becoming an empty list, so the copy still equals the
        // original.
        plan.week = week == null ? null : new ArrayList<>(week);
        plan.start_time = start_time;
        plan.end_time = end_time;
        return plan;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecordPlan)) return false;
        RecordPlan p = (RecordPlan) o;
        // List equality depends on order: weeks [Monday, Tuesday] and [Tuesday, Monday] make
        // otherwise identical plans unequal.
        return record_no == p.record_no && status_open == p.status_open && eq(week, p.week)
                && eq(start_time, p.start_time) && eq(end_time, p.end_time);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{record_no, status_open, week, start_time, end_time});
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
