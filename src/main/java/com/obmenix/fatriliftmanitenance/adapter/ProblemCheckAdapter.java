/*
 * Shows a list of `ProblemCheckBean` items in a `RecyclerView`, with an optional footer row
 * appended after them. Each row's view type is the bean's status: statuses 1 to 5 get a read-only
 * summary layout, any other status gets an editable layout, and the footer gets its own add
 * layout. Editable rows write the repair/change type, cost and work hours straight back into the
 * bean. Picture and removal events go to the caller through the listener interfaces, tagged with
 * the row index. Removing a row goes through a confirmation dialog that changes the shared list
 * and then refreshes every row.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.activity.BigPicturPreviewActivity;
import com.obmenix.fatriliftmanitenance.bean.ProblemCheckBean;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.fatriliftmanitenance.utils.utils;

import java.util.ArrayList;

public class ProblemCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list itself, so edits and removals made here are visible to whoever
     * passed it in.
     */
    private ArrayList<ProblemCheckBean> mCheckList;
    private View mFooterViews;
    private AddPicListener addPicListener;
    private RemovePicListener removePicListener;
    private OnClickListener onClickListener;
    private AddClickListener addClickListener;
    /**
     * Log tag used by the debug logging in view creation and binding.
     */
    private String TAG = "fyy";
    /**
     * When true, the item count is one more than the bean count, and the last position is the
     * footer.
     */
    private boolean hasFooter = false;
    private RemoveAccessoryListener removeAccessoryListener;

    public static final int ITEM_TYPE_NORMAL = 0x1111;
    public static final int ITEM_TYPE_HEADER = 0x1112;
    /**
     * `getItemViewType` returns bean statuses directly, so this footer value must never equal a
     * status a bean can hold.
     */
    public static final int ITEM_TYPE_FOOTER = 0x1113;


    /**
     * Stores the given list by reference. The inflater is created once here and reused for every
     * row.
     */
    public ProblemCheckAdapter(Context mContext, ArrayList<ProblemCheckBean> mCheckList) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mCheckList = mCheckList;
    }

    /**
     * The listener gets the picture position and the row index when a picture cell asks to add an
     * image.
     */
    public void setAddListener(AddPicListener addPicListener) {
        this.addPicListener = addPicListener;
    }

    public void setRemoveListener(RemovePicListener removePicListener) {
        this.removePicListener = removePicListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setAddClickListener(AddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setRemoveAccessoryListener(RemoveAccessoryListener removeAccessoryListener) {
        this.removeAccessoryListener = removeAccessoryListener;
    }

    /**
     * Turns the footer row on and redraws the whole list, so the extra position appears at the
     * end.
     */
    public void setmFooterViews(View mFooterViews) {
        this.mFooterViews = mFooterViews;
        hasFooter = true;
        notifyDataSetChanged();
    }

    /**
     * Turns the footer row off and redraws, so the item count drops back to the bean count.
     */
    public void removeFooterView() {
        mFooterViews = null;
        hasFooter = false;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter edits, including cost, hours and type changes from the
     * editable rows.
     */
    public ArrayList<ProblemCheckBean> getData() {
        return mCheckList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder = null;
        Log.d(TAG, "onCreateViewHolder:viewType" + viewType);
        if (viewType == ITEM_TYPE_FOOTER) {
            v = mInflater.inflate(R.layout.item_problem_check_footer, parent, false);
            holder = new FooterViewHolder(v);

        } else if (viewType == 1 || viewType == 2 || viewType == 3 || viewType == 4 || viewType == 5) {
            v = mInflater.inflate(R.layout.item_subject_adapter, parent, false);
            holder = new SubjectViewHolder(v);
        } else {
            v = mInflater.inflate(R.layout.item_check_adapter, parent, false);
            holder = new ProblemCheckViewHolder(v);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index `size()`, one past the last bean. With 3 beans and a footer,
        // positions 0 to 2 are beans and position 3 is the footer.
        if (hasFooter && position == (mCheckList.size())) {
            return ITEM_TYPE_FOOTER;
        } else {
            ProblemCheckBean problemCheckBean = mCheckList.get(position);
            // The status value doubles as the view type, so `onCreateViewHolder` and
            // `onBindViewHolder` both branch on the same numbers.
            return problemCheckBean.getStatus();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int index) {
        if (hasFooter && (index == mCheckList.size())) {
            ((FooterViewHolder) holder).iv_add_check_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the footer icon and its text call the same add callback.
                    addClickListener.onAdd();
                }
            });

            ((FooterViewHolder) holder).add_itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAdd();
                }
            });
        } else {
            final ProblemCheckBean problemCheckBean = mCheckList.get(index);
            int statusType = problemCheckBean.getStatus();
            // Statuses 1 to 5 are the read-only rows built by `SubjectViewHolder`. Cost and work
            // hours are shown with their unit suffixes.
            if (statusType == 1 || statusType == 2 || statusType == 3 || statusType == 4 || statusType == 5) {
                ((SubjectViewHolder) holder).tvCost.setText(problemCheckBean.getCost() + "元");
                ((SubjectViewHolder) holder).tvWorkHours.setText(problemCheckBean.getWorkHours() + "小时");
                ((SubjectViewHolder) holder).tvApplyType.setText(problemCheckBean.getType() == 0 ? R.string.repair : R.string.change);
                // The approval time is cut at its last colon, so "a:b:c" shows as "a:b". A
                // non-empty value must contain a colon, because `lastIndexOf` returns -1 otherwise
                // and `substring(0, -1)` throws.
                if (TextUtils.isEmpty(problemCheckBean.getApprovalTime())) {
                    ((SubjectViewHolder) holder).tvAgreeTime.setText("");
                } else {
                    ((SubjectViewHolder) holder).tvAgreeTime.setText(problemCheckBean.getApprovalTime().substring(0, problemCheckBean.getApprovalTime().lastIndexOf(":")));
                }
                ((SubjectViewHolder) holder).tvTime.setText(String.format("上次维修:%s", TextUtils.isEmpty(problemCheckBean.getPreFixTime()) ? "无" : problemCheckBean.getPreFixTime().substring(0, problemCheckBean.getPreFixTime().lastIndexOf(":"))));
                ((SubjectViewHolder) holder).tvProblemName.setText(problemCheckBean.getCheckName());
                ((SubjectViewHolder) holder).tvChange2.setText(problemCheckBean.getApproverName());
                ((SubjectViewHolder) holder).photoRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
                // A fresh photo adapter is built on every bind. A null image list is replaced by
                // an empty one, so the grid just shows nothing.
                final SubjectPhotoAdapter subjectPhotoAdapter = new SubjectPhotoAdapter(mContext);
                if (problemCheckBean.getImges() != null) {
                    subjectPhotoAdapter.addData(problemCheckBean.getImges());
                } else {
                    subjectPhotoAdapter.addData(new ArrayList<String>());
                }

                subjectPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the full-size preview at the tapped index, passing this row's
                        // whole URL list so the preview can move between the row's photos.
                        Intent intent = new Intent(mContext, BigPicturPreviewActivity.class);
                        intent.putExtra("currentPosition", position);
                        intent.putExtra("urls", (ArrayList<String>) subjectPhotoAdapter.getData());
                        mContext.startActivity(intent);
                    }
                });

                ((SubjectViewHolder) holder).photoRecycler.setAdapter(subjectPhotoAdapter);

                // Status 1 hides the approval row, the status icon and the approver.
                if (problemCheckBean.getStatus() == 1) {
                    ((SubjectViewHolder) holder).tvRescind.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).vbgRescind.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).rlSuggestion.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).line.setVisibility(View.INVISIBLE);
                    ((SubjectViewHolder) holder).iv_status.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).tvChange.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).tvChange2.setVisibility(View.GONE);
                    // The comment line is shown only when the bean has non-empty comments, and
                    // hidden otherwise. This is needed because recycled holders keep the
                    // visibility set for their previous row.
                    if (TextUtils.isEmpty(problemCheckBean.getComments())) {
                        ((SubjectViewHolder) holder).comment.setVisibility(View.GONE);
                    } else {
                        ((SubjectViewHolder) holder).comment.setVisibility(View.VISIBLE);
                        ((SubjectViewHolder) holder).comment.setText(problemCheckBean.getComments());
                    }

                } else if (problemCheckBean.getStatus() == 3) {
                    ((SubjectViewHolder) holder).line.setVisibility(View.VISIBLE);
                    ((SubjectViewHolder) holder).tvRescind.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).vbgRescind.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).iv_status.setVisibility(View.VISIBLE);
                    ((SubjectViewHolder) holder).iv_status.setImageResource(R.mipmap.agress_news);
                    ((SubjectViewHolder) holder).tvChange.setText(R.string.agree_change);
                    ((SubjectViewHolder) holder).tvChange2.setVisibility(View.VISIBLE);
                    // Statuses 2 to 5 differ only in the status icon and label. Each one re-shows
                    // the divider and the approver name that status 1 hides on a recycled holder.
                    if (TextUtils.isEmpty(problemCheckBean.getComments())) {
                        ((SubjectViewHolder) holder).comment.setVisibility(View.GONE);
                    } else {
                        ((SubjectViewHolder) holder).comment.setVisibility(View.VISIBLE);
                        ((SubjectViewHolder) holder).comment.setText(problemCheckBean.getComments());
                    }
                } else if (problemCheckBean.getStatus() == 2) {
                    ((SubjectViewHolder) holder).line.setVisibility(View.VISIBLE);
                    ((SubjectViewHolder) holder).tvRescind.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).vbgRescind.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).iv_status.setVisibility(View.VISIBLE);
                    ((SubjectViewHolder) holder).iv_status.setImageResource(R.mipmap.agress_maintain);
                    ((SubjectViewHolder) holder).tvChange.setText(R.string.agree_repair);
                    ((SubjectViewHolder) holder).tvChange2.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(problemCheckBean.getComments())) {
                        ((SubjectViewHolder) holder).comment.setVisibility(View.GONE);
                    } else {
                        ((SubjectViewHolder) holder).comment.setVisibility(View.VISIBLE);
                        ((SubjectViewHolder) holder).comment.setText(problemCheckBean.getComments());
                    }
                } else if (problemCheckBean.getStatus() == 4) {
                    ((SubjectViewHolder) holder).line.setVisibility(View.VISIBLE);
                    ((SubjectViewHolder) holder).tvRescind.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).vbgRescind.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).iv_status.setVisibility(View.VISIBLE);
                    ((SubjectViewHolder) holder).iv_status.setImageResource(R.mipmap.no_deal);
                    ((SubjectViewHolder) holder).tvChange.setText(R.string.no_do);
                    ((SubjectViewHolder) holder).tvChange2.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(problemCheckBean.getComments())) {
                        ((SubjectViewHolder) holder).comment.setVisibility(View.GONE);
                    } else {
                        ((SubjectViewHolder) holder).comment.setVisibility(View.VISIBLE);
                        ((SubjectViewHolder) holder).comment.setText(problemCheckBean.getComments());
                    }
                } else if (problemCheckBean.getStatus() == 5) {
                    ((SubjectViewHolder) holder).line.setVisibility(View.VISIBLE);
                    ((SubjectViewHolder) holder).tvRescind.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).vbgRescind.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).iv_status.setVisibility(View.VISIBLE);
                    ((SubjectViewHolder) holder).iv_status.setImageResource(R.mipmap.unclear_material);
                    ((SubjectViewHolder) holder).tvChange.setText(R.string.no_clean);
                    ((SubjectViewHolder) holder).tvChange2.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(problemCheckBean.getComments())) {
                        ((SubjectViewHolder) holder).comment.setVisibility(View.GONE);
                    } else {
                        ((SubjectViewHolder) holder).comment.setVisibility(View.VISIBLE);
                        ((SubjectViewHolder) holder).comment.setText(problemCheckBean.getComments());
                    }

                } else if (problemCheckBean.getStatus() == 10) {
                    if (TextUtils.isEmpty(problemCheckBean.getComments())) {
                        ((SubjectViewHolder) holder).comment.setVisibility(View.GONE);
                    } else {
                        ((SubjectViewHolder) holder).comment.setVisibility(View.VISIBLE);
                        ((SubjectViewHolder) holder).comment.setText(problemCheckBean.getComments());
                    }
                    ((SubjectViewHolder) holder).tvRescind.setVisibility(View.VISIBLE);
                    ((SubjectViewHolder) holder).vbgRescind.setVisibility(View.VISIBLE);
                    ((SubjectViewHolder) holder).iv_status.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).tvChange.setText(R.string.cancled);
                    ((SubjectViewHolder) holder).tvChange2.setVisibility(View.VISIBLE);
                } else {
                    ((SubjectViewHolder) holder).tvRescind.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).vbgRescind.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).iv_status.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).tvChange.setVisibility(View.GONE);
                    ((SubjectViewHolder) holder).tvChange2.setVisibility(View.VISIBLE);

                }
            } else {
                // Every other status is an editable row. Here the bean is updated from the radio
                // buttons and text fields, and the picture grid can add and remove images.
                Log.d(TAG, "onBindViewHolder, type:" + problemCheckBean.getType() + ",cost:" + problemCheckBean.getCost());
                // A holder rebound while a field has focus first hands that field to the bean it
                // showed, and drops that bean's watcher, through the old focus listener.
                ((ProblemCheckViewHolder) holder).edtCost.clearFocus();
                ((ProblemCheckViewHolder) holder).edtWorkHours.clearFocus();
                ((ProblemCheckViewHolder) holder).tvCheckName.setText(problemCheckBean.getCheckName());
                ((ProblemCheckViewHolder) holder).tvLastTime.setText(String.format("上次维修:%s", problemCheckBean.getPreFixTime() == null ? "无" : problemCheckBean.getPreFixTime()));
                ((ProblemCheckViewHolder) holder).edtCost.setText(problemCheckBean.getCost());
                ((ProblemCheckViewHolder) holder).edtWorkHours.setText(problemCheckBean.getWorkHours());
                Log.d(TAG, "setChecked, type:" + problemCheckBean.getType() + ",cost:" + problemCheckBean.getCost());
                ((ProblemCheckViewHolder) holder).rdoBtnChange.setOnCheckedChangeListener(null);
                // Type 1 checks the change button, and any other type checks repair. The change
                // listener was cleared just before this, so restoring state does not write into a
                // bean.
                if (problemCheckBean.getType() == 1) {
                    ((ProblemCheckViewHolder) holder).rdoBtnChange.setChecked(true);
                    ((ProblemCheckViewHolder) holder).rdoBtnRepair.setChecked(false);
                } else {
                    ((ProblemCheckViewHolder) holder).rdoBtnChange.setChecked(false);
                    ((ProblemCheckViewHolder) holder).rdoBtnRepair.setChecked(true);
                }
                ((ProblemCheckViewHolder) holder).rdoBtnChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only the change button is watched. Checking it sets type 1, and any
                        // uncheck, such as picking repair, sets type 0 on the bean bound here.
                        if (isChecked) {
                            problemCheckBean.setType(1);
                        } else {
                            problemCheckBean.setType(0);
                        }
                    }
                });

                ((ProblemCheckViewHolder) holder).ivRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row can't be removed when it is the only one left. A toast explains
                        // this and no dialog opens.
                        if (mCheckList.size() <= 1) {
                            ToastUtil.showShort(mContext, "申请配件列表不能为空!");
                            return;
                        }
                        notifyDataSetChanged();
                        // Uses the index captured at this bind. Every removal redraws the whole
                        // list, so the remaining rows rebind with their shifted indices.
                        showBottomDialog(index);
                    }
                });

                ((ProblemCheckViewHolder) holder).edtDetails.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // While a finger is down on the details field, parent views are told not
                        // to intercept the touch, so the multi-line field can scroll its own text
                        // instead of the list scrolling. The request is released on `ACTION_UP`.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        // Returning false leaves the event to the `EditText`, so cursor placement
                        // and scrolling still work.
                        return false;
                    }
                });

                Log.d(TAG, "onBindViewHolder new pictureAddAdapter, index:" + index);
                // A new picture adapter is built on each bind over this bean's image list, shown
                // in a four-column grid.
                final PictureAddAdapter pictureAddAdapter = new PictureAddAdapter(problemCheckBean.getImges(), 4, mContext);
                ((ProblemCheckViewHolder) holder).rcvCheckPhoto.setLayoutManager(new GridLayoutManager(mContext, 4));
                ((ProblemCheckViewHolder) holder).rcvCheckPhoto.setAdapter(pictureAddAdapter);
                pictureAddAdapter.setAddListener(new PictureAddAdapter.AddListener() {
                    @Override
                    public void addOnClick(int position) {
                        if (addPicListener != null) {
                            // Adds this row's index to the picture position, so the caller knows
                            // which bean's images to change. Nothing happens when no listener is
                            // set.
                            addPicListener.addPicture(position, index);
                        }
                    }
                });
                pictureAddAdapter.setRemoveListener(new PictureAddAdapter.RemoveListener() {
                    @Override
                    public void removeOnClick(int position) {
                        if (removePicListener != null) {
                            // Forwards the removed picture position with this row's index. The
                            // adapter itself does not change the list here.
                            removePicListener.removePicOnClick(position, index);
                        }
                    }
                });
                pictureAddAdapter.setOnClickListener(new PictureAddAdapter.OnClickListener() {
                    @Override
                    public void itemOnClick(int position) {
                        if (onClickListener != null) {
                            // Forwards a tap on a picture with this row's index, if a listener is
                            // registered.
                            onClickListener.onClickListener(position, index);
                        }
                    }
                });
                // Formats cost input as it is typed. It is attached only while the field has
                // focus, so it always belongs to the bean bound most recently.
                final TextWatcher cost = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        //控制小数点后只能输入两位
                        if (s.toString().contains(".")) {
                            // Keeps at most two decimal places. For "12.345": length 6, dot at 2,
                            // 6-1-2 = 3 > 2, so the text is cut to `subSequence(0, 5)` = "12.34`.
                            // The `setText` call runs this watcher again, and that pass finds
                            // nothing to cut.
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                ((ProblemCheckViewHolder) holder).edtCost.setText(s);
                                ((ProblemCheckViewHolder) holder).edtCost.setSelection(s.length());
                            }
                        }
                        //如果第一个字符是.自动补0
                        if (s.toString().trim().equals(".")) {
                            // A lone "." becomes "0.", and the cursor is put after the dot at
                            // index 2.
                            s = "0" + s;
                            ((ProblemCheckViewHolder) holder).edtCost.setText(s);
                            ((ProblemCheckViewHolder) holder).edtCost.setSelection(2);
                        }
                        //如果第一个数字为0且后面不是小数点，则只保留这个0
                        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                            // A leading zero not followed by a dot is cut back to "0". For
                            // example, "05" becomes "0", so integer amounts can't start with zero.
                            if (!s.toString().substring(1, 2).equals(".")) {
                                ((ProblemCheckViewHolder) holder).edtCost.setText(s.subSequence(0, 1));
                                ((ProblemCheckViewHolder) holder).edtCost.setSelection(1);
                                return;
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Copies each finished edit into the bean only while the field is focused.
                        // Text set by binding or by a recycled holder therefore never overwrites
                        // the bean's cost.
                        if (((ProblemCheckViewHolder) holder).edtCost.hasFocus()) {
                            problemCheckBean.setCost(s.toString());
                        }
                    }
                };
                ((ProblemCheckViewHolder) holder).edtCost.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Losing focus commits the final text to the bean and detaches the
                        // watcher. Gaining focus attaches it again, so add and remove always come
                        // in pairs. The `clearFocus` calls at the start of a rebind go through
                        // this path for the bean shown before.
                        if (!hasFocus) {
                            problemCheckBean.setCost(((EditText) v).getText().toString());
                            ((ProblemCheckViewHolder) holder).edtCost.removeTextChangedListener(cost);
                        } else {
                            ((ProblemCheckViewHolder) holder).edtCost.addTextChangedListener(cost);
                        }
                    }
                });

                // Work hours get no input formatting. This watcher only copies text into the bean
                // while its field is focused.
                final TextWatcher workText = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (((ProblemCheckViewHolder) holder).edtWorkHours.hasFocus()) {
                            problemCheckBean.setWorkHours(s.toString());
                        }
                    }
                };

                ((ProblemCheckViewHolder) holder).edtWorkHours.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Same focus pairing as cost: commit on blur and detach, attach on focus.
                        // A recycled holder's field then stops writing to the bean it showed
                        // before.
                        if (!hasFocus) {
                            problemCheckBean.setWorkHours(((EditText) v).getText().toString());
                            ((ProblemCheckViewHolder) holder).edtWorkHours.removeTextChangedListener(workText);
                        } else {
                            ((ProblemCheckViewHolder) holder).edtWorkHours.addTextChangedListener(workText);
                        }
                    }
                });



                ((ProblemCheckViewHolder) holder).edtCost.clearFocus();
                ((ProblemCheckViewHolder) holder).edtWorkHours.clearFocus();
            }

        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer when it is enabled. With no footer the count is just the
        // number of beans.
        if (hasFooter) {
            return mCheckList.size() + 1;
        } else {
            return mCheckList.size();
        }
    }

    /**
     * Views of the editable row. The cost and work-hours fields are wired to the bean through
     * focus listeners in `onBindViewHolder`.
     */
    class ProblemCheckViewHolder extends RecyclerView.ViewHolder {
        TextView tvCheckName;
        TextView tvLastTime;
        RecyclerView rcvCheckPhoto;
        RadioButton rdoBtnRepair;
        RadioButton rdoBtnChange;
        RadioGroup rdoGroupCheck;
        EditText edtCost;
        EditText edtWorkHours;
        EditText edtDetails;
        TextView ivRemove;


        public ProblemCheckViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCheckName = itemView.findViewById(R.id.tv_check_name);
            tvLastTime = itemView.findViewById(R.id.tv_last_time);
            rcvCheckPhoto = itemView.findViewById(R.id.rcv_check_photo);
            rdoBtnRepair = itemView.findViewById(R.id.rdoBtn_repair);
            rdoBtnChange = itemView.findViewById(R.id.rdoBtn_change);
            rdoGroupCheck = itemView.findViewById(R.id.rdoGroup_check);
            edtCost = itemView.findViewById(R.id.edt_cost);
            edtWorkHours = itemView.findViewById(R.id.edt_work_hours);
            edtDetails = itemView.findViewById(R.id.edt_details);
            ivRemove = itemView.findViewById(R.id.iv_remove);
        }
    }


    /**
     * Views of the read-only row for statuses 1 to 5. Each bind sets visibility for every status,
     * because holders are recycled across statuses.
     */
    class SubjectViewHolder extends RecyclerView.ViewHolder {
        TextView tvApplyType;
        TextView tvCost;
        TextView tvWorkHours;
        RecyclerView photoRecycler;
        TextView tvChange;
        TextView tvChange2;
        TextView tvAgreeTime;
        ImageView iv_status;
        TextView tvProblemName;
        TextView tvTime;
        View line;
        View vbgRescind;
        TextView tvRescind;
        View rlSuggestion;
        TextView comment;

        public SubjectViewHolder(@NonNull View itemView) {
            super(itemView);

            tvApplyType = itemView.findViewById(R.id.tv_apply_type);
            tvCost = itemView.findViewById(R.id.tv_cost);
            tvWorkHours = itemView.findViewById(R.id.tv_work_hours);
            photoRecycler = itemView.findViewById(R.id.photoRecycler);
            tvChange = itemView.findViewById(R.id.tv_agree_change);
            tvChange2 = itemView.findViewById(R.id.tv_agree_change2);
            tvAgreeTime = itemView.findViewById(R.id.tv_agree_time);
            iv_status = itemView.findViewById(R.id.img_status);
            tvProblemName = itemView.findViewById(R.id.tv_problem_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            vbgRescind = itemView.findViewById(R.id.bg_rescind);
            tvRescind = itemView.findViewById(R.id.rescind);
            rlSuggestion = itemView.findViewById(R.id.rl_suggestion);
            comment = itemView.findViewById(R.id.comment);
            line = itemView.findViewById(R.id.line2);
        }
    }

    /**
     * Views of the footer row. The icon and the text both trigger `AddClickListener`.
     */
    class FooterViewHolder
            extends RecyclerView.ViewHolder {
        TextView add_itemTv;
        ImageView iv_add_check_item;

        public FooterViewHolder(View view) {
            super(view);
            add_itemTv = view.findViewById(R.id.add_item);
            iv_add_check_item = view.findViewById(R.id.iv_add_check_item);
        }
    }

    public interface AddPicListener {
        /**
         * `position` is the picture cell inside the row's grid, and `index` is the row's position
         * in the bean list.
         */
        void addPicture(int position, int index);
    }

    public interface RemovePicListener {
        void removePicOnClick(int position, int index);
    }

    public interface OnClickListener {
        void onClickListener(int position, int index);
    }

    public interface AddClickListener {
        void onAdd();
    }

    public interface RemoveAccessoryListener {
        /**
         * Gets the row index of a confirmed removal. It is called while that bean is still in the
         * list.
         */
        void removeAccessoryOnClick(int position);
    }

    /**
     * Shows a centered 270 by 160 dp confirmation dialog. Back presses and outside taps can't
     * close it, so only its two buttons do.
     */
    private void showBottomDialog(final int index) {
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme);
        View view = View.inflate(mContext, R.layout.dialog_delete, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(utils.dip2px(mContext, 270), utils.dip2px(mContext, 160));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeAccessoryListener != null) {
                    // The listener runs before the bean is removed, so `mCheckList.get(index)`
                    // still returns the bean being deleted.
                    removeAccessoryListener.removeAccessoryOnClick(index);
                }
                // Removes by position. Every later bean shifts down one, and the full refresh
                // below rebinds them so their captured indices match again.
                mCheckList.remove(index);
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog. The list and the adapter stay as they were.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
