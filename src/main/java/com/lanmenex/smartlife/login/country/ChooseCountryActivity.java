/*
 * Shows the countries from ChooseCountryViewModel in one list, each tagged with a section header,
 * and builds the side index bar from the distinct headers in list order. Touching a letter scrolls
 * to the first entry under that header. Tapping a country returns its phone code with RESULT_OK
 * and closes the screen. Every row carries its section header but shows it only where the section
 * starts, and the row whose code equals the code passed in is marked selected.
 */
package com.lanmenex.smartlife.login.country;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.data.entity.SectionEntity;
import com.lanmenex.smartlife.login.R;
import com.lanmenex.smartlife.login.data.Country;
import com.lanmenex.smartlife.login.databinding.LoginListActivityBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家/地区: the countries in sections, with an index bar; the chosen one's dialling code goes
 * back as the "phoneCode" result. The code passed in is marked.
 */
public class ChooseCountryActivity extends BaseMvvmActivity<ChooseCountryViewModel, LoginListActivityBinding> {
    @Autowired
    String phoneCode;

    private final BaseQuickAdapter<SectionEntity<Country>, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<SectionEntity<Country>, BaseViewHolder>(R.layout.login_country_list_item) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, SectionEntity<Country> item) {
                    // The header shows above the first entry of each section.
                    int position = getItemPosition(item);
                    // Example: headers A, A, B give first = true, false, true, so only the first A
                    // and the B show their header.
                    boolean first = position <= 0 || !TextUtils.equals(getItem(position - 1).getHeader(), item.getHeader());
                    holder.setText(R.id.tv_header, item.getHeader())
                            .setGone(R.id.tv_header, !first)
                            .setText(R.id.tv_name, item.getData().getI18NName(getResources().getConfiguration().locale))
                            .setText(R.id.tv_phone_code, item.getData().getPhoneCode());
                    // Rows are recycled, so the selection is set on every bind, including back to
                    // false.
                    holder.itemView.setSelected(TextUtils.equals(phoneCode, item.getData().getPhoneCode()));
                }
            };

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_list_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.login_choose_country);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mViewModel.loadCountries();
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The result comes back under "phoneCode", the same key the code arrives under.
            intent.putExtra("phoneCode", mAdapter.getItem(position).getData().getPhoneCode());
            setResult(RESULT_OK, intent);
            finish();
        });
        mDataBinding.slideBar.setOnLetterChangedListener(letter -> {
            // A linear scan for the first item with that header; a letter with no matching section
            // leaves the list where it is.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (TextUtils.equals(letter, mAdapter.getItem(i).getHeader())) {
                    ((LinearLayoutManager) mDataBinding.list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getCountries().observe(this, countries -> {
            mAdapter.setNewInstance(countries);
            List<String> headers = new ArrayList<>();
            for (SectionEntity<Country> country : countries) {
                // Each header is kept once, in order of first appearance; for example, headers A,
                // A, B, A give the letters A, B.
                if (!headers.contains(country.getHeader())) {
                    headers.add(country.getHeader());
                }
            }
            mDataBinding.slideBar.setLetters(headers);
        });
    }
}
