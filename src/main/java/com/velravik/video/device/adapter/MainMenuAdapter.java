/*
 * Feeds a RecyclerView with one text row per menu title, taken from either a fixed record list or
 * a fixed live list chosen at construction. Each bound row is sized to its measured text width,
 * restyles itself when focus changes, and reports clicks to an optional listener as the row's
 * position. The MAIN_ITEM_* constants are ids exposed to callers; nothing in this adapter reads
 * them.
 */
package com.velravik.video.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.video.tv.R;
import com.velravik.video.util.DensityUtil;

public class MainMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SubMenuAdapter.class.getSimpleName();
    public static final int TYPE_RECORD = 10001;
    public static final int TYPE_LIVE = 10002;
    private OnTopMenuItemSelectListener onTopMenuItemSelectListener;
    private Context mContext;

    // live data
    private int[] LiveDataList = new int[]{R.string.device_main_menu_function, R.string.device_main_menu_cloud,
            R.string.device_main_menu_sd, R.string.device_main_menu_change};
    /**
     * BASE shares the value 3001 with FUNCTIONS; the live ids run 3001 to 3006, while LiveDataList
     * holds only four titles.
     */
    public static final int MAIN_ITEM_LIVE_BASE = 3001;
    public static final int MAIN_ITEM_LIVE_FUNCTIONS = 3001;
    public static final int MAIN_ITEM_LIVE_CLOUD = 3002;
    public static final int MAIN_ITEM_LIVE_DISK = 3003;
    public static final int MAIN_ITEM_LIVE_CHANGE = 3004;
    public static final int MAIN_ITEM_LIVE_MESSAGE = 3005;
    public static final int MAIN_ITEM_LIVE_SETTING = 3006;

    // record data
    private final int[] RecordDataList = new int[]{R.string.record_main_menu_calendar, R.string.record_main_menu_shot,
            R.string.record_main_menu_tape};
    /**
     * As with the live ids, BASE shares its value 4001 with the first record id.
     */
    public static final int MAIN_ITEM_RECORD_BASE = 4001;
    public static final int MAIN_ITEM_RECORD_CALENDAR = 4001;
    public static final int MAIN_ITEM_RECORD_CAPTURE = 4002;
    public static final int MAIN_ITEM_RECORD_VIDEO_TAP = 4003;
    public static final int MAIN_ITEM_RECORD_VERSION = 4004;

    private int[] mDataList;

    /**
     * Any type other than TYPE_RECORD selects the live titles, not only TYPE_LIVE.
     */
    public MainMenuAdapter(Context context, int type) {
        mContext = context;
        if (type == TYPE_RECORD) {
            mDataList = RecordDataList;
        } else {
            mDataList = LiveDataList;
        }
    }

    public void setOnTopMenuItemSelectListener(OnTopMenuItemSelectListener onTopMenuItemSelectListener) {
        this.onTopMenuItemSelectListener = onTopMenuItemSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.detail_menu_top_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemCount returns this same length, so with an empty array no row is requested and
        // this guard only logs.
        if (mDataList.length == 0) {
            Log.d(TAG, "mDataset has no data!");
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        final TextView mTextView = viewHolder.mTextView;
        mTextView.setText(mDataList[position]);
        viewHolder.itemView.setTag(position);

        TextPaint paint = mTextView.getPaint();
        // The width is the measured title width in pixels plus 20 dp of padding converted to
        // pixels, e.g. a 120 px title at density 2 gives 120 + 40 = 160 px.
        float length = paint.measureText(mContext.getString(mDataList[position])) + DensityUtil.dp2px(mContext,20);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) length, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mTextView.setLayoutParams(params);

        // The size change reads the current size back, so it only balances if gains and losses
        // alternate: 30 px becomes 33 px on focus and returns to 30 px on blur.
        mTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTextView.setTextColor(Color.WHITE);
                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextView.getTextSize() + 3);
                    mTextView.setShadowLayer(10, 0, 0, Color.parseColor("#99000000"));
                } else {
                    mTextView.setTextColor(Color.parseColor("#333333"));
                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextView.getTextSize() - 3);
                    mTextView.setShadowLayer(0, 0, 0, Color.parseColor("#ffffff"));
                }
            }
        });

        // The position passed on is the one captured when this row was last bound.
        viewHolder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopMenuItemSelectListener != null) {
                    onTopMenuItemSelectListener.onTopMenuItemSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.length;
    }

    /**
     * Caches the title view that onBindViewHolder styles and sizes on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_menu_title);
        }
    }

    /**
     * menuItem is the row's 0-based index into the chosen title array, not one of the MAIN_ITEM_*
     * ids.
     */
    public interface OnTopMenuItemSelectListener {
        void onTopMenuItemSelected(int menuItem);
    }

}
