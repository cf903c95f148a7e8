/*
 * Holds the list of RecordInfo spans exactly as passed to the setter, without copying; it is null,
 * not empty, until set.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.List;

public class GetRecordListResponse extends BaseCmdResponse {

    private List<RecordInfo> rec_infos;

    public List<RecordInfo> getRec_infos() {
        return rec_infos;
    }

    public void setRec_infos(List<RecordInfo> rec_infos) {
        this.rec_infos = rec_infos;
    }
}
