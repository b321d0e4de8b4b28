/*
 * Shows a list of image URLs full screen in a swipeable pager, opening at a chosen page and
 * closing when any image is tapped. initData copies the "urls" list from the launching intent into
 * urls, then installs PreviewAdapter and jumps to "currentPosition". The adapter reads urls both
 * for its page count and for each page's image, so urls must be filled before the adapter is set.
 * No presenter is used, so createPresenter returns null.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览，左右滑动切换，点击图片关闭
 */
public class BigPicturPreviewActivity extends BaseMvpActivity {
    @BindView(R.id.preview_vp)
    ViewPager viewPager;

    /**
     * The activity's own copy of the URLs. It stays empty when the intent carries no list, which
     * gives a pager with zero pages.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_big_pictur_preview;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        List<String> list = (List<String>) getIntent().getSerializableExtra("urls");
        if (list != null) {
            urls.addAll(list);
        }
        // Defaults to the first page when the extra is missing.
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);
        viewPager.setAdapter(new PreviewAdapter());
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView itself, because instantiateItem returns the
            // view it adds, so a plain identity check is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page builds a fresh ImageView that fills the pager and keeps the whole image
            // visible. Glide shows the pic_standing drawable while the image loads and also when
            // loading fails.
            ImageView imageView = new ImageView(BigPicturPreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(BigPicturPreviewActivity.this)
                    .load(urls.get(position))
                    .error(R.mipmap.pic_standing)
                    .placeholder(R.mipmap.pic_standing)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem, so pages that scroll out of the pager's
            // kept range do not pile up in the container.
            container.removeView((View) object);
        }
    }
}
