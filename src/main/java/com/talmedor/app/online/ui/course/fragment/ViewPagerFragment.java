/*
 * Shows a full-screen, black-backed pager of zoomable images: getInstance stores the Bundle, and
 * onCreateView reads the imgs list, builds one PhotoView per page on demand and starts at the
 * position entry. Tapping any image pops the fragment back stack.
 */
package com.talmedor.app.online.ui.course.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.talmedor.app.online.widget.imagewidget.PhotoView;

import java.util.List;

/**
 * 全屏看大图：参数 imgs（图片地址）、position（先显示第几张）；点图片返回。
 */
public class ViewPagerFragment extends Fragment {

    public static ViewPagerFragment getInstance(Bundle bundle) {
        ViewPagerFragment fragment = new ViewPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Bundle must contain the imgs list, since getCount and instantiateItem read it
        // directly.
        final List<String> imgs = getArguments().getStringArrayList("imgs");
        ViewPager viewPager = new ViewPager(getActivity());
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its PhotoView itself, so identity is the match test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                ImageLoaderUtils.display(getActivity(), photoView, imgs.get(position));
                // Any tap on any page pops the back stack, closing the viewer when it was added
                // there.
                photoView.setOnClickListener(v -> getFragmentManager().popBackStack());
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed from the container, so only nearby pages hold
                // images at a time.
                container.removeView((View) object);
            }
        });
        // A missing position reads as 0, the first image; the pager clamps a value past the end to
        // the last page.
        viewPager.setCurrentItem(getArguments().getInt("position"));
        return viewPager;
    }
}
