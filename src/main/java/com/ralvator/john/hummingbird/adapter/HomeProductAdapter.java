/*
 * Shows a list of products for an AdapterView, each row holding the product's name and one image.
 * getView reuses rows by keeping a small holder of their views as the row's tag. It picks the
 * image in a fixed order: a local file when its path is set and the file exists, then a bundled
 * drawable when picturedx is positive, and otherwise a remote picture whose path is appended to
 * the host prefix.
 */
package com.ralvator.john.hummingbird.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.db.ProductBean;

import java.io.File;
import java.util.List;

/**
 * 设置adapter
 */
public class HomeProductAdapter extends BaseAdapter {
    /** The picture and download host, http://203.0.113.1:9000, or the backend -Dhummingbird.api.url names. */
    private static final String fileHost = System.getProperty("hummingbird.api.url", "http://203.0.113.1:9000").replaceAll("/$", "");
    private Context context;
    private List<ProductBean> list;

    public HomeProductAdapter(Context context, List<ProductBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only stays tied to a product while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        ProductBean productBean = list.get(position);
        // A row is inflated only when the list has no recycled view to hand back. Storing the
        // holder as the tag lets later binds skip the findViewById lookups.
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.item_product, null);
            holder = new ViewHold();
            holder.tv_product_type = convertView.findViewById(R.id.tv_product_type);
            holder.iv_product = convertView.findViewById(R.id.iv_product);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        holder.tv_product_type.setText(productBean.getName());

        //先看本地path
        if (!TextUtils.isEmpty(productBean.getLocalpath())){
            File fileLocal=new File(productBean.getLocalpath());
            // A path that is set but whose file no longer exists falls back in the same way as an
            // empty path.
            if (fileLocal.exists()){
                Glide.with(parent.getContext())
                        .load(fileLocal)
                        .into(holder.iv_product);

            }else {
                //本地图片被删了
                if (productBean.getPicturedx() >0){
                    setDrawable(holder, productBean.getPicturedx());
                }else {
                    // The index picture path is joined to the host with no separator, so a path of
                    // /img/a.jpg is loaded as the host followed by /img/a.jpg.
                    Glide.with(context).asBitmap().load(fileHost+productBean.getIndexPicUrl()).into(holder.iv_product);
                }
            }
        }else {
            if (productBean.getPicturedx() >0){
                setDrawable(holder, productBean.getPicturedx());
            }else {
                //可能是从网络拿的到文件
                Glide.with(context).asBitmap().load(fileHost+productBean.getIndexPicUrl()).into(holder.iv_product);
            }
        }
        return convertView;
    }

    private static class ViewHold {
        private ImageView iv_product;
        private TextView tv_product_type;
    }

    /**
     * Sets the image from a drawable resource id. If the lookup throws, for example on an unknown
     * id, the exception is caught and the view is left unchanged.
     */
    private void setDrawable(ViewHold holder, int resid) {
        try {
            holder.iv_product.setImageDrawable(context.getResources().getDrawable(resid));
        } catch (Exception e) {

        }
    }
}
