/*
 * Binds filter categories that each show an icon and a name, with the icon switching to the
 * selected drawable for the selected entry. Tapping an entry sets selected on every bean in the
 * constructor's list whose id matches and clears it on the others. It then calls the optional
 * callback with the id, redraws all rows, and posts a CHANGE_FILTER_TYPE event carrying the id on
 * the default EventBus.
 */
package com.ralvator.sciencemirror.adapters;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.library.bean.WorkAdjustFilterBean;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.sciencemirror.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分类适配器
 */
public class TypeAdjustFilterAdapter extends BaseQuickAdapter<WorkAdjustFilterBean, BaseViewHolder> {

    /**
     * The selection loop walks this list, so selection flags are changed on the beans passed to
     * the constructor.
     */
    private List<WorkAdjustFilterBean> list;

    private Context context;

    public TypeAdjustFilterAdapter(int layoutResId, List<WorkAdjustFilterBean> data, Context context) {
        super(layoutResId, data);
        this.list=data;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkAdjustFilterBean item) {
        if (item.isSelected()){
            helper.setImageDrawable(R.id.iv_type,context.getResources().getDrawable(item.getSelectDrawable()));
        }else {
            helper.setImageDrawable(R.id.iv_type,context.getResources().getDrawable(item.getBackDrawable()));
        }
        helper.setText(R.id.tv_name,item.getName());
        // The listener is replaced on every bind so it always captures the item currently shown in
        // this row.
        helper.getView(R.id.fl_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection compares ids, so beans that share an id are all marked selected
                // together.
                for (WorkAdjustFilterBean bean : list) {
                    if (bean.getId()==item.getId()){
                        bean.setSelected(true);
                    }else {
                        bean.setSelected(false);
                    }
                }
                if (filterClickCallback!=null){
                    filterClickCallback.filterClickCallback(item.getId());
                }
                // Redraws all rows after the flags change, so convert swaps each icon to its
                // selected or normal drawable.
                TypeAdjustFilterAdapter.this.notifyDataSetChanged();
                EventBus.getDefault().post(new EventCenter<Integer>(EventBusConst.CHANGE_FILTER_TYPE,item.getId()));
            }
        });
    }
    /**
     * Optional; it stays null until setFilterClickCallback is called, and the click handler checks
     * for that.
     */
    public FilterClickCallback filterClickCallback;

    public void setFilterClickCallback(FilterClickCallback filterClickCallback){
        this.filterClickCallback=filterClickCallback;
    }


    public interface FilterClickCallback{
        void filterClickCallback(int id);
    }

}
