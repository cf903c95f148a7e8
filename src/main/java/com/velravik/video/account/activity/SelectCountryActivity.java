/*
 * Lists country and region dialing codes fetched by a presenter and hands the one the user taps
 * back to the caller as a "COUNTRYCODE" extra with RESULT_OK. onCreate binds the views, starts the
 * request and shows a loading indicator. The presenter answers through showCountryCodeList, which
 * hides the indicator and feeds the codes into a list that the adapter shares by reference. Each
 * row's click handler reads that same list by position, sets the result and closes the activity.
 */
package com.velravik.video.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.cloud.R;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.video.account.presenter.SelectCountryPresenterImpl;
import com.velravik.video.account.view.ISelectCountryView;
import com.velravik.video.base.context.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectCountryActivity extends BaseActivity implements ISelectCountryView {

    @BindView(com.velravik.video.tv.R.id.tv_titlebar_title)
    TextView tvTitleBar;
    @BindView(R.id.list)
    ListView listview;

    /**
     * The activity owns this list and gives it to the adapter by reference, so appending here and
     * calling notifyDataSetChanged is enough to refresh the rows. Each result is appended rather
     * than swapped in, so a second delivery lists its codes after the first set.
     */
    private ArrayList<CountryCode> sourcelist = new ArrayList<>();
    private CountryCodeAdapter adapter;
    private CountryCode selectCountry = new CountryCode();
    private SelectCountryPresenterImpl  selectCountryPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velravik.video.tv.R.layout.activity_select_country);
        selectCountryPresenter = new SelectCountryPresenterImpl(this);
        ButterKnife.bind(this);
        // The request is made after ButterKnife.bind because its callback writes into listview.
        selectCountryPresenter.getCountryCodeList();
        loading();
        initViews();
    }

    private void initViews() {
        // Holds the caller's current choice if it passed one; getSerializableExtra returns null
        // when the extra is missing.
        selectCountry = (CountryCode) getIntent().getSerializableExtra("COUNTRYCODE");
        tvTitleBar.setText(com.velravik.video.tv.R.string.countrycode);
    }

    @OnClick(com.velravik.video.tv.R.id.img_titlebar_left)
    void onClickTitleleft() {
        finish();
    }

    @Override
    public void showCountryCodeList(CountryCodeResult countryCodeResult) {
        cancelLoading();
        List<CountryCode> countryCodes = countryCodeResult.getCountryCodes();
        sourcelist.addAll(countryCodes);
        // The adapter is built on the first result only; later results reuse it and just notify.
        if (adapter == null){
            adapter = new CountryCodeAdapter(this, sourcelist);
            listview.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    class CountryCodeAdapter extends BaseAdapter {
        private List<CountryCode> data;
        Activity context;

        public CountryCodeAdapter(Activity context,
                                  List<CountryCode> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data == null ? 0 : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view is inflated and its ViewHolder stored as the tag only
            // when none is handed in, otherwise the cached holder avoids repeated findViewById
            // calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(com.velravik.video.tv.R.layout.counrtylist_select_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rebinding on every call is needed because a recycled view still shows the text and
            // listener of its previous position.
            setData(holder, position);
            return convertView;
        }

        private void setData(final ViewHolder holder, final int position) {
            holder.tvCountry.setText(data.get(position)
                    .getRegionName()
                    + " ("
                    + data.get(position).getPhoneCode() + ")");
            // The listener is replaced on each bind, so it captures the current position; for
            // example, a row rebound from position 3 to position 7 returns sourcelist entry 7.
            holder.selectCountryRl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    holder.imgSelect.setVisibility(View.VISIBLE);
                    selectCountry = sourcelist.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("COUNTRYCODE",
                            sourcelist.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    class ViewHolder {
        public ViewHolder(View convertView) {
            selectCountryRl = (RelativeLayout) convertView.findViewById(com.velravik.video.tv.R.id.select_country_layout);
            imgCountryFlag = (ImageView) convertView.findViewById(com.velravik.video.tv.R.id.img_flag_select_country);
            tvCountry = (TextView) convertView.findViewById(com.velravik.video.tv.R.id.tv_country_select_country);
            imgSelect = (ImageView) convertView.findViewById(com.velravik.video.tv.R.id.img_selected_country);
        }

        RelativeLayout selectCountryRl;
        ImageView imgCountryFlag;
        TextView tvCountry;
        ImageView imgSelect;
    }
}
