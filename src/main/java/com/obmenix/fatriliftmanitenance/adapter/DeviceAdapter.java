/*
 * Two-level expandable list on BaseMultiItemQuickAdapter: view type 0 rows are device-type headers
 * (DeviceTypeBean) and type 1 rows are accessories (DeviceBean). Tapping an expanded header
 * collapses it in place. Tapping a collapsed header does not expand anything here; it finds the
 * header's index in head and passes it to DeviceTypeClickListener, so the host does the expanding.
 * problemCheckBeans holds accessories already picked: matching rows show a tick and refuse to be
 * picked again with a toast. setHead and both listener setters must be called before the rows can
 * be tapped.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.DeviceBean;
import com.obmenix.fatriliftmanitenance.bean.DeviceTypeBean;
import com.obmenix.fatriliftmanitenance.bean.ProblemCheckBean;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Used only to turn a tapped header's type string into its index for the type listener.
     */
    public List<DeviceTypeBean> head;
    /**
     * An owned copy: setProblemCheckBeans replaces its contents, so changes the caller makes to
     * its own list later are not seen.
     */
    public ArrayList<ProblemCheckBean> problemCheckBeans = new ArrayList<>();
     public DeviceBeanClickListener deviceBeanClickListener;
     public DeviceTypeClickListener deviceTypeClickListener;
    Context context;

    public DeviceAdapter(Context context,List<MultiItemEntity> data) {
        super(data);
        // These keys must match the getItemType values of the entities in data: 0 selects the
        // header layout, 1 the accessory layout.
        addItemType(0, R.layout.item_device_head);
        addItemType(1, R.layout.item_child_device);

        this.context =context;

    }
    public void setHead(List<DeviceTypeBean> head) {
        this.head = head;
    }
    public void setDeviceTypeClickListener(DeviceTypeClickListener deviceTypeClickListener){
        this.deviceTypeClickListener = deviceTypeClickListener;
    }
    public void setDeviceBeanClickListener(DeviceBeanClickListener deviceBeanClickListener){
        this.deviceBeanClickListener = deviceBeanClickListener;
    }
    public void setProblemCheckBeans(ArrayList<ProblemCheckBean> problemCheckBeans) {

        // Clear then addAll keeps this same list object. Nothing is refreshed here, so ticks on
        // screen change only when rows are bound again.
        this.problemCheckBeans.clear();
        this.problemCheckBeans.addAll(problemCheckBeans);
        KLog.a(problemCheckBeans);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.headTv, ((DeviceTypeBean) item).type);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Debounce: taps within 500 ms of the last accepted header tap are
                        // dropped. The time field is shared, so this covers all headers together.
                        if (System.currentTimeMillis()-time<500){
                            return;
                        }
                        time = System.currentTimeMillis();
                        // Reads the current adapter position instead of the bound one, because
                        // expanding and collapsing shift rows after binding.
                        int pos = helper.getAdapterPosition();
                        KLog.a("位置："+getParentPosition(item));
                        KLog.a("位置："+pos +","+((DeviceTypeBean) item).isExpanded());


                        if (((DeviceTypeBean) item).isExpanded()) {
                            helper.setImageResource(R.id.ivArrow, R.mipmap.icon_dowm);
                            collapse(pos);
                        } else {
                            // Matches by type string, so the listener gets the index of every head
                            // entry with that type. Example: a header "Door" at head index 2 calls
                            // onDeviceTypeClickListener(2).
                            for (int i = 0; i < head.size(); i++) {
                                if (((DeviceTypeBean)item).type.equals(head.get(i).type)){
                                    KLog.a("位置："+i);
                                    helper.setImageResource(R.id.ivArrow, R.mipmap.icon_up);
                                    deviceTypeClickListener.onDeviceTypeClickListener(i);
                                }
                            }

                        }

                    }
                });
                // The arrow is also set from the expanded flag on each bind, because the click
                // handler only changes the view that was tapped.
                if (((DeviceTypeBean) item).isExpanded()) {
                    helper.setImageResource(R.id.ivArrow, R.mipmap.icon_up);
                } else {
                    helper.setImageResource(R.id.ivArrow, R.mipmap.icon_dowm);
                }

                break;
            case 1:

                helper.setText(R.id.headTv, ((DeviceBean) item).accessoryName);
                // Each entry that does not match hides the tick and a match shows it and stops the
                // loop. So the tick ends up visible exactly when some entry matches: with ids [5,
                // 9] and accessory 9, the first pass hides and the second shows.
                for (ProblemCheckBean problemCheckBean :problemCheckBeans){
                    Long accessoryId = Long.valueOf(problemCheckBean.getAccessoryId());
                    // Both sides are compared as Long objects, so equals compares their values.
                    if (((DeviceBean) item).accessoryId.equals(Long.valueOf(problemCheckBean.getAccessoryId()))){
                        helper.setVisible(R.id.img_select, true);
                        break;
                    }
                    helper.setVisible(R.id.img_select, false);


                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The duplicate check runs again at tap time against the current list, so
                        // a pick added since binding is still refused.
                        for (ProblemCheckBean problemCheckBean :problemCheckBeans){
                            if (((DeviceBean) item).accessoryId.equals(Long.valueOf(problemCheckBean.getAccessoryId()))){
                                ToastUtil.netToast(context,"不能重复添加配件");
                                return;
                            }

                        }

                        // Both the position and the bean are read at tap time, so they match even
                        // after headers have expanded or collapsed above this row.
                        deviceBeanClickListener.onDeviceClickListener(helper.getAdapterPosition(),(DeviceBean)getData().get(helper.getAdapterPosition()));

                    }
                });

                break;
        }
    }


    /**
     * Time of the last accepted header tap in milliseconds; 0 lets the first tap through.
     */
    private long time = 0;



    public interface DeviceTypeClickListener{


        void onDeviceTypeClickListener(int position);
    }
    public interface DeviceBeanClickListener{

        void onDeviceClickListener(int position,DeviceBean deviceBean);
    }

}
