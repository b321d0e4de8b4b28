/*
 * Shows one row per FaultTypeBean in a vertical status list: each row gets a fixed height, an
 * icon, a status text and a text colour picked from the bean's state, plus the bean's fault type
 * name. onBindViewHolder also toggles the top and bottom connector views so the first row has no
 * line above it and the last row has no line below it. The list is held by reference, not copied,
 * so changes made to it appear only after the caller notifies the adapter.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.FaultTypeBean;

import java.util.List;

/**
 *
 * description: 设备自检
 */
public class DeviceAutoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; its size drives getItemCount and the first and last row checks in
     * onBindViewHolder.
     */
    List<FaultTypeBean> mDetectionResults;
    private Context context;
    private LayoutInflater inflater;
    private OnClickListener onClickListener;

    public DeviceAutoAdapter(Context mContext, List<FaultTypeBean> detectionResults) {
        this.mDetectionResults = detectionResults;
        this.context = mContext;
        // The inflater is built once here and reused by every onCreateViewHolder call.
        this.inflater = LayoutInflater.from(this.context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root layout params of item_auto_check are resolved against it.
        itemView = inflater.inflate(R.layout.item_auto_check, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // getDimension returns pixels already scaled for screen density, so if dp_60 is defined as
        // 60dp it yields 60 px at mdpi and 180 px at xxhdpi.
        float padding = context.getResources().getDimension(R.dimen.dp_20);
        float height = context.getResources().getDimension(R.dimen.dp_60);
        float width = context.getResources().getDimension(R.dimen.dp_46);
        // Both branches set the same height and width, so every row is dp_60 tall whatever its
        // position; padding and width are read but never applied.
        if (position == 0 || position == (mDetectionResults.size() - 1)) {
            // The existing params object of the ll container is changed and set back, so the row
            // is laid out again with the new size.
            ViewGroup.LayoutParams params = ((ItemViewHolder) viewHolder).ll.getLayoutParams();
            // The cast truncates the float pixel value, so 157.5 becomes 157.
            params.height = (int) (height);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ((ItemViewHolder) viewHolder).ll.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = ((ItemViewHolder) viewHolder).ll.getLayoutParams();
            params.height = (int) (height);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ((ItemViewHolder) viewHolder).ll.setLayoutParams(params);

        }

        //测试结果用来判断设备自检的状态
        // Both connectors are shown first, because a recycled holder may keep an end row's
        // hidden line.
        ((ItemViewHolder) viewHolder).topLine.setVisibility(View.VISIBLE);
        ((ItemViewHolder) viewHolder).bottomLine.setVisibility(View.VISIBLE);
        // State 1 shows icon_weizuo with the checking text in grey. State 2 shows icon_yujing with
        // check_warning in red (0xfff54336). State 3 shows icon_tonguo with check_pass in grey.
        // getState is called again for each test.
        if (mDetectionResults.get(position).getState() == 1) {
            ((ItemViewHolder) viewHolder).ivState.setImageResource(R.mipmap.icon_weizuo);
            // Hides the connector above the first row and below the last.
            if (position == 0) {
                ((ItemViewHolder) viewHolder).topLine.setVisibility(View.INVISIBLE);
            } else if (position == (mDetectionResults.size() - 1)) {
                ((ItemViewHolder) viewHolder).bottomLine.setVisibility(View.INVISIBLE);
            } else {
                ((ItemViewHolder) viewHolder).topLine.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).bottomLine.setVisibility(View.VISIBLE);
            }
            ((ItemViewHolder) viewHolder).stateName.setText(R.string.checking);
            ((ItemViewHolder) viewHolder).stateName.setTextColor(0xff999999);
        } else if (mDetectionResults.get(position).getState() == 2) {
            ((ItemViewHolder) viewHolder).ivState.setImageResource(R.mipmap.icon_yujing);
            // In a one-row list, position 0 is both the first and the last row, so the position ==
            // 0 test wins and only the top line is hidden.
            if (position == 0) {
                ((ItemViewHolder) viewHolder).topLine.setVisibility(View.INVISIBLE);
            } else if (position == (mDetectionResults.size() - 1)) {
                ((ItemViewHolder) viewHolder).bottomLine.setVisibility(View.INVISIBLE);
            } else {
                ((ItemViewHolder) viewHolder).topLine.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).bottomLine.setVisibility(View.VISIBLE);
            }
            ((ItemViewHolder) viewHolder).stateName.setText(R.string.check_warning);
            ((ItemViewHolder) viewHolder).stateName.setTextColor(0xfff54336);
        } else if (mDetectionResults.get(position).getState() == 3) {
            ((ItemViewHolder) viewHolder).ivState.setImageResource(R.mipmap.icon_tonguo);
            // The line handling here matches the other branches, so the connectors depend only on
            // the position and never on the state.
            if (position == 0) {
                ((ItemViewHolder) viewHolder).topLine.setVisibility(View.INVISIBLE);
            } else if (position == (mDetectionResults.size() - 1)) {
                ((ItemViewHolder) viewHolder).bottomLine.setVisibility(View.INVISIBLE);
            } else {
                ((ItemViewHolder) viewHolder).topLine.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).bottomLine.setVisibility(View.VISIBLE);
            }
            ((ItemViewHolder) viewHolder).stateName.setText(R.string.check_pass);
            ((ItemViewHolder) viewHolder).stateName.setTextColor(0xff999999);
        } else {
            ((ItemViewHolder) viewHolder).ivState.setImageResource(R.mipmap.icon_weizuo);
            // Any other state, for example 0, shows the same icon as state 1. The text is set
            // twice, and the later check_none call is the one shown.
            if (position == 0) {
                ((ItemViewHolder) viewHolder).topLine.setVisibility(View.INVISIBLE);
            } else if (position == (mDetectionResults.size() - 1)) {
                ((ItemViewHolder) viewHolder).bottomLine.setVisibility(View.INVISIBLE);
            } else {
                ((ItemViewHolder) viewHolder).topLine.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).bottomLine.setVisibility(View.VISIBLE);
            }
            ((ItemViewHolder) viewHolder).stateName.setText(R.string.checking);
            ((ItemViewHolder) viewHolder).stateName.setTextColor(0xff999999);
            ((ItemViewHolder) viewHolder).stateName.setText(R.string.check_none);
            ((ItemViewHolder) viewHolder).stateName.setTextColor(0xff999999);
        }
        ((ItemViewHolder) viewHolder).checkName.setText(mDetectionResults.get(position).getFaultTypeName());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder never runs with size() - 1 equal to
        // -1.
        return mDetectionResults.size();
    }


    /**
     * The view lookups run once per holder, when it is created, and are not repeated on each bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivState;
        private TextView stateName;
        private TextView checkName;
        private LinearLayout ll;
        private View topLine;
        private View bottomLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivState = itemView.findViewById(R.id.iv_state);
            stateName = itemView.findViewById(R.id.tv_state);
            checkName = itemView.findViewById(R.id.tv_check_name);
            ll = itemView.findViewById(R.id.ll);
            topLine = itemView.findViewById(R.id.line_top);
            bottomLine = itemView.findViewById(R.id.line_bottom);
        }
    }

    //点击事件接口
    public interface OnClickListener {
        /**
         * Receives the adapter position of the row.
         */
        void itemOnClick(int position);
    }

    //设置点击事件
    public void setOnClickListener(OnClickListener listener) {
        // Replaces any earlier listener; passing null clears it.
        onClickListener = listener;
    }

}
