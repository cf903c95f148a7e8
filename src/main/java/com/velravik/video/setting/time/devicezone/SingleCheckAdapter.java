/*
 * Backs a ListView of strings in which only the row at selectPosition shows a check icon. getView
 * binds each row's text and icon visibility and stores the position as a tag on the text view.
 * onClick reads that tag back, moves the selection, notifies the callback, and calls
 * notifyDataSetChanged so every visible row redraws its icon.
 */
package com.velravik.video.setting.time.devicezone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.video.tv.R;

import java.util.List;

public class SingleCheckAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<String> stringList;
    /**
     * Row index shown as checked; a value outside the list checks no row.
     */
    private int selectPosition;
    private final OnSingleCheckSelectCallback callback;

    public SingleCheckAdapter(Context context, List<String> stringList, int which,
                              OnSingleCheckSelectCallback callback) {
        this.context = context;
        this.selectPosition = which;
        this.stringList = stringList;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.time_zone_list, null);
            ViewHolder holder = new ViewHolder(convertView);
            initData(holder, position);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.zoneNameTv.setText(stringList.get(position));
        if (selectPosition == position) {
            holder.zoneSelectIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row text stays aligned.
            holder.zoneSelectIv.setVisibility(View.INVISIBLE);
        }
        // Reset on every bind because recycled rows move to new positions; without it a tap would
        // report the position the row first held.
        holder.zoneNameTv.setTag(position);
        return convertView;
    }

    private void initData(ViewHolder holder, int position) {
        holder.zoneNameTv.setOnClickListener(this);
        holder.zoneNameTv.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer stored in getView, so a tap on the second row selects index 1 and
        // passes that row's string to the callback.
        int position = (Integer) v.getTag();
        selectPosition = position;
        if (callback != null) {
            callback.onSelect(v, stringList.get(position), position);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView zoneNameTv;
        ImageView zoneSelectIv;

        public ViewHolder(View view) {
            zoneNameTv = (TextView) view.findViewById(R.id.time_zone_list_tv);
            zoneSelectIv = (ImageView) view.findViewById(R.id.time_zone_list_iv);
        }
    }

    public void setSelectItem(int which) {
        this.selectPosition = which;
        this.notifyDataSetChanged();
    }

}
