/*
 * Wraps one RecordPlan for the inherited channel; the plan is held by reference, so later edits to
 * it show through here.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.RecordPlan;

public class SetRecordPlanRequest extends BaseCmdRequest {

    private RecordPlan recordPlan;

    public RecordPlan getRecordPlan() {
        return recordPlan;
    }

    public void setRecordPlan(RecordPlan recordPlan) {
        this.recordPlan = recordPlan;
    }
}
