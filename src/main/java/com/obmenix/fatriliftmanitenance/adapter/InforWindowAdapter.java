/*
 * Supplies AMap info windows that contain a scrolling list of the OrderCardBean list given at
 * construction. The marker argument is never read, so every marker's window shows the same list.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.OrderCardBean;

import java.util.List;

public class InforWindowAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

    private List<OrderCardBean> listBeans;
    private Context mContext;
    private inforwindowListAdapter adapter;

    /**
     * The list is kept by reference, so later changes to it show up in windows built after those
     * changes.
     */
    public InforWindowAdapter(List<OrderCardBean> cardBeanList, Context context) {
        this.listBeans = cardBeanList;
        this.mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is built each time a window is requested; nothing is cached between markers.
        return initView();

    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null means no custom contents view is supplied for the marker.
        return null;
    }

    private View initView() {
        // Each call inflates a new layout, RecyclerView and inforwindowListAdapter and replaces
        // the adapter field with the new one.
        View view = LayoutInflater.from(mContext).inflate(R.layout.inforwindow, null);
        RecyclerView rv = view.findViewById(R.id.inforwindow_rv);
        adapter = new inforwindowListAdapter(listBeans, mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onClick(View v) {

    }

}
