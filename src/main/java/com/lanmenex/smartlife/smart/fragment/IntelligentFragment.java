/*
 * Hosts the scene screen: a tab strip, a pager holding a manual and an automation child fragment,
 * a pull-to-refresh header and an add button. The scene list is fetched again through the
 * activity-scoped IntelligentViewModel on every resume, on each pull refresh and whenever the
 * house detail LiveData emits, and any scene-list emission stops the refresh animation. The add
 * button shows a bottom dialog whose choice starts the manual or automatic edit activity for a
 * result; a successful result moves the pager to the matching page.
 */
package com.lanmenex.smartlife.smart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.view.HomeRefreshHeader;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;
import com.lanmenex.smartlife.smart.R;
import com.lanmenex.smartlife.smart.SceneAutoEditActivity;
import com.lanmenex.smartlife.smart.SceneManualEditActivity;
import com.lanmenex.smartlife.smart.adapter.IntelligentFragmentPagerAdapter;
import com.lanmenex.smartlife.smart.databinding.SmartIntelligentFragmentBinding;
import com.lanmenex.smartlife.smart.dialog.BottomDialogFragment;
import com.lanmenex.smartlife.smart.viewmodel.IntelligentViewModel;

import java.util.ArrayList;
import java.util.List;

public class IntelligentFragment extends BaseMvvmFragment<IntelligentViewModel, SmartIntelligentFragmentBinding> implements View.OnClickListener {
    private IntelligentManualFragment manualFragment;
    private IntelligentAutoFragment autoFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Request codes tied to pager pages: manual maps to page 0 and auto to page 1 in
     * onActivityResult.
     */
    private static final int ADD_MANUAL_SCENE = 101;
    private static final int ADD_AUTO_SCENE = 102;
    /**
     * One tag serves both to find an existing dialog and to add a new one, so a dialog already in
     * the manager is reused.
     */
    private final String BOTTOM_DIALOG_TAG = "addScene";
    private IntelligentFragmentPagerAdapter adapter;

    @Override
    public void initView() {

        // One tab per entry of the string array; the same labels are given to the pager adapter
        // for the mediator.
        String labels[] = getResources().getStringArray(R.array.array_scene_trigger_mode);

        for (int i = 0; i < labels.length; i++) {
            mDataBinding.tbScene.addTab(mDataBinding.tbScene.newTab().setText(labels[i]));
        }
        mDataBinding.refreshLayout.setRefreshHeader(new HomeRefreshHeader(getContext()));

        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mViewModel.fetchSceneList();
            }
        });
        // The first tab starts selected and onTabSelected does not fire for it, so its custom view
        // is set here by hand.
        mDataBinding.tbScene.getTabAt(0).setCustomView(createTabItemView(mDataBinding.tbScene.getTabAt(0).getText()));
        mDataBinding.tbScene.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab shows the bold custom view; clearing it on unselect returns the
                // tab to its default text look.
                tab.setCustomView(createTabItemView(tab.getText()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        manualFragment = new IntelligentManualFragment();
        autoFragment = new IntelligentAutoFragment();
        // Order matters: index 0 is manual and index 1 is automatic, matching the label order and
        // the pages chosen in onActivityResult.
        fragmentList.add(manualFragment);
        fragmentList.add(autoFragment);
        adapter = new IntelligentFragmentPagerAdapter(this, fragmentList, labels);
        mDataBinding.vpScenePager.setAdapter(adapter);
        new TabLayoutMediator(mDataBinding.tbScene, mDataBinding.vpScenePager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab takes its text from the adapter's label at the same position.
                tab.setText(adapter.getLabel(position));
            }
        }).attach();

    }

    public BottomDialogFragment getBottomDialog(FragmentActivity context) {
        // A new dialog is built only when the manager holds none under the tag; its callback
        // starts the manual editor for result 1 and the automatic editor for any other value.
        BottomDialogFragment bottomDialogFragment = (BottomDialogFragment) context.getSupportFragmentManager().findFragmentByTag(BOTTOM_DIALOG_TAG);

        return bottomDialogFragment == null
                ? new BottomDialogFragment<Integer>(getContext(), R.layout.smart_trigger_mode_dialog, 1, new BottomDialogFragment.DialogCallback<Integer>() {
            @Override
            public void onDialogCallback(Integer result) {
                if (result == 1) {
                    startActivityForResult(new Intent(getActivity(), SceneManualEditActivity.class), ADD_MANUAL_SCENE);
                } else {
                    startActivityForResult(new Intent(getActivity(), SceneAutoEditActivity.class), ADD_AUTO_SCENE);
                }
            }
        })

                : bottomDialogFragment;

    }


    /**
     * The arguments bundle is empty; nothing is read from it in this class.
     */
    public static IntelligentFragment newInstance() {
        Bundle args = new Bundle();
        IntelligentFragment fragment = new IntelligentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from an edit activity also reloads the scenes.
        fetchSceneList();

    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean isImmersion() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.smart_intelligent_fragment;
    }


    public void fetchSceneList() {
        LogUtils.e("场景获得数据");
        mViewModel.fetchSceneList();
    }

    /**
     * create tab item view
     */
    private TextView createTabItemView(CharSequence text) {
        TextView tv = new TextView(getActivity());
        // applyDimension with pixel units returns its input unchanged, so 21 is passed through and
        // the text is 21sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 21, getResources().getDisplayMetrics()));        //实际textview显示的TextSize
        tv.setTextColor(getResources().getColor(R.color.color_010C0F));
        tv.setText(text);
        // Bold comes from the paint rather than a bold typeface.
        tv.getPaint().setFakeBoldText(true);
        return tv;
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getSceneList().observe(this, new Observer<ViewState<WCloudSceneListInfo>>() {
            @Override
            public void onChanged(ViewState<WCloudSceneListInfo> viewState) {
                // Any emission, success or error, ends the pull-refresh animation.
                mDataBinding.refreshLayout.finishRefresh();
            }
        });
        LogUtils.d(mViewModel.hashCode());
        mViewModel.getHouseDetail().observe(this, new Observer<HouseDetail>() {
            @Override
            public void onChanged(HouseDetail houseDetail) {
                // A change of house detail refetches the scenes for the new value.
                mViewModel.fetchSceneList();
            }
        });

    }

    @Override
    protected IntelligentViewModel createViewModel() {
        // Scoped to the activity, so any fragment asking this activity's ViewModelProvider for
        // IntelligentViewModel gets this same instance.
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(IntelligentViewModel.class);
    }

    @Override
    public void initListener() {

        mDataBinding.sceneAdd.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.scene_add) {
            //弹出底部框
            BottomDialogFragment bottomDialogFragment = getBottomDialog(getActivity());
            if (bottomDialogFragment == null) {
                return;
            }
            // The dialog is added only while the activity is not finishing and the dialog is not
            // already added; commitAllowingStateLoss lets the add go through even after state has
            // been saved.
            if (!getActivity().isFinishing() && !bottomDialogFragment.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().add(bottomDialogFragment, BOTTOM_DIALOG_TAG).commitAllowingStateLoss();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits are ignored; only a successful result switches the page.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == ADD_MANUAL_SCENE) {
            mDataBinding.vpScenePager.setCurrentItem(0);
        } else if (requestCode == ADD_AUTO_SCENE) {
            mDataBinding.vpScenePager.setCurrentItem(1);
        }
    }
}
