/*
 * Keeps one scene model, mScene, as the editable copy. initData either builds a blank scene or
 * asks the view model to load one, and the detail observer swaps the loaded scene in when it
 * arrives. Each edit changes mScene in place and then calls showScene, which redraws every view
 * from it: the name dialog, the match row, the switch, a confirmed row removal, or a rule handed
 * back by a child screen. Subclasses supply only the scene type and whether the automation views
 * show; saving and deleting go through the view model, whose saved event ends the screen.
 */
package com.lanmenex.smartlife.smart;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneAction;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCondtion;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.smart.adapter.SceneActionRulesAdapter;
import com.lanmenex.smartlife.smart.adapter.SceneConditionRulesAdapter;
import com.lanmenex.smartlife.smart.databinding.SmartAutoDetailActivityBinding;
import com.lanmenex.smartlife.smart.viewmodel.SceneEditViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A scene editor: name, device actions, and for an automation its conditions, their match (any or
 * all) and the enabled switch. Opened with extra "sceneId" it edits that scene and can delete it;
 * without, it makes a new one. A long press removes a condition or action row (after asking); a
 * tap on a timer condition changes it. "Save" in the title bar saves; a save or delete ends the
 * screen with RESULT_OK.
 */
public abstract class SceneEditActivity<VM extends SceneEditViewModel<?>> extends BaseMvvmActivity<VM, SmartAutoDetailActivityBinding> {
    /**
     * Request codes of the two child screens. The timer route also answers under
     * REQUEST_CONDITION, so an edited timer comes back through the same branch of
     * onActivityResult.
     */
    private static final int REQUEST_TASK = 1;
    private static final int REQUEST_CONDITION = 2;
    /** Extra of the rule a condition or task screen hands back. */
    public static final String EXTRA_RULE = "rule";
    /**
     * Values of condition_type. Any value other than MATCH_ALL is drawn as match-any, and the
     * match row toggles such a value to MATCH_ALL.
     */
    private static final int MATCH_ANY = 1;
    private static final int MATCH_ALL = 2;

    /**
     * Null until initData builds a new scene or the loaded detail arrives; onRightClick and
     * onActivityResult do nothing while it is null.
     */
    private WCloudSceneDetailInfo mScene;
    /**
     * showScene gives the adapters copies of mScene's lists in the same order, so an adapter
     * position is also the index into mScene's list that removeRow and the timer route use.
     */
    private final SceneConditionRulesAdapter mConditionAdapter = new SceneConditionRulesAdapter();
    private final SceneActionRulesAdapter mActionAdapter = new SceneActionRulesAdapter();

    /** The scene type this editor makes (SceneTriggerMode). */
    protected abstract int sceneType();

    /**
     * True shows the default-condition view, the divider line, the add-condition row and the
     * enabled switch; false hides them.
     */
    protected abstract boolean isAutomation();

    @Override
    protected int getContentLayoutId() {
        return R.layout.smart_auto_detail_activity;
    }

    @Override
    public void initView() {
        setTitle(isAutomation() ? R.string.scene_auto_title : R.string.scene_manual_title);
        mTitleBar.setRightTitle(getString(R.string.scene_save));
        mDataBinding.rvSceneCondition.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvSceneCondition.setAdapter(mConditionAdapter);
        mDataBinding.rvSceneTask.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvSceneTask.setAdapter(mActionAdapter);
        // Manual scenes have no conditions, so these views are removed for them. The delete text
        // starts hidden; only the detail observer shows it, once an existing scene has loaded.
        int automationVisibility = isAutomation() ? View.VISIBLE : View.GONE;
        mDataBinding.layoutConditionDefault.setVisibility(automationVisibility);
        mDataBinding.viewLines.setVisibility(automationVisibility);
        mDataBinding.layoutAddCondition.setVisibility(automationVisibility);
        mDataBinding.switchSceneEnable.setVisibility(automationVisibility);
        mDataBinding.tvSceneDelete.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // The entered name is trimmed before it is stored, and showScene then redraws it.
        mDataBinding.clSceneName.setOnClickListener(v -> CommonEditDialog.show(this, getString(R.string.scene_name),
                mScene.getScene_name(), getString(R.string.scene_name_hint), true, text -> {
                    mScene.setScene_name(text.toString().trim());
                    showScene();
                }));
        // Icon and text share one listener per add action; the rule that the child screen hands
        // back is added in onActivityResult.
        View.OnClickListener addTask = v -> startActivityForResult(new Intent(this, SceneTaskSettingActivity.class), REQUEST_TASK);
        mDataBinding.ivAddTask.setOnClickListener(addTask);
        mDataBinding.tvAddTask.setOnClickListener(addTask);
        View.OnClickListener addCondition = v -> startActivityForResult(new Intent(this, SceneConditionSettingActivity.class), REQUEST_CONDITION);
        mDataBinding.ivAddCondition.setOnClickListener(addCondition);
        mDataBinding.tvAddCondition.setOnClickListener(addCondition);
        mDataBinding.llConditionType.setOnClickListener(v -> {
            // Flips the match setting: 2 becomes 1, and 1 or any other value becomes 2.
            mScene.setCondition_type(mScene.getCondition_type() == MATCH_ALL ? MATCH_ANY : MATCH_ALL);
            showScene();
        });
        // Enabled is stored as 1 and disabled as 2, the same encoding that showScene reads.
        mDataBinding.switchSceneEnable.setOnCheckedChangeListener((button, checked) -> mScene.setEnable(checked ? 1 : 2));
        mDataBinding.tvSceneDelete.setOnClickListener(v -> mViewModel.deleteScene(mScene.getTask_id()));
        mConditionAdapter.setOnItemClickListener((adapter, view, position) -> {
            WCloudSceneCondtion condition = mConditionAdapter.getItem(position);
            // Only type 2 rows open an editor on tap; 2 is the type that SceneTimerActivity writes
            // for a timer. The route gets the row's condition and its position, and that position
            // later makes onActivityResult replace the row instead of appending a new one.
            if (condition.getType() == 2) {
                ARouter.getInstance().build("/scene/scene_timer").withSerializable("condition", condition)
                        .withInt("position", position).navigation(this, REQUEST_CONDITION);
            }
        });
        // Long presses return removeRow's true, so the press is consumed whether or not the
        // removal is confirmed.
        mConditionAdapter.setOnItemLongClickListener((adapter, view, position) -> removeRow(mScene.getCondition_list(), position));
        mActionAdapter.setOnItemLongClickListener((adapter, view, position) -> removeRow(mScene.getAction_list(), position));
    }

    /**
     * Removes by index from mScene's own list, and only when the dialog is confirmed; it then
     * redraws. For example, confirming on position 1 of conditions [A, B, C] leaves [A, C].
     */
    private boolean removeRow(List<?> rows, int position) {
        MessageDialog.show(this, null, getString(R.string.scene_remove_row_tips), null, getString(R.string.scene_remove_row))
                .setConfirmClickListener(dialog -> {
                    rows.remove(position);
                    showScene();
                });
        return true;
    }

    @Override
    public void initData() {
        // With an id, the scene is drawn once the detail observer receives it. Without one, a new
        // scene starts enabled (1), matching any, with empty lists.
        String sceneId = getIntent().getStringExtra("sceneId");
        if (sceneId != null) {
            mViewModel.fetchSceneDetailInfo(sceneId);
            return;
        }
        mScene = new WCloudSceneDetailInfo();
        mScene.setType(sceneType());
        mScene.setEnable(1);
        mScene.setCondition_type(MATCH_ANY);
        mScene.setCondition_list(new ArrayList<>());
        mScene.setAction_list(new ArrayList<>());
        showScene();
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getSceneDetail().observe(this, scene -> {
            mScene = scene;
            // Missing lists become empty ones so that later add, set and remove calls have a list
            // to change.
            if (mScene.getCondition_list() == null) {
                mScene.setCondition_list(new ArrayList<>());
            }
            if (mScene.getAction_list() == null) {
                mScene.setAction_list(new ArrayList<>());
            }
            mDataBinding.tvSceneDelete.setVisibility(View.VISIBLE);
            showScene();
        });
        mViewModel.getSaved().observe(this, saved -> {
            setResult(RESULT_OK);
            finish();
        });
        // Errors show as a failure toast, and the screen stays open.
        mViewModel.getShowErrorViewEvent().observe(this, error -> ToastExUtils.showCustomToast(ToastExUtils.TYPE_FAIL, error.message));
    }

    /**
     * Redraws every view from mScene. The adapters get fresh copies, so a change to mScene's lists
     * shows only after the next call.
     */
    private void showScene() {
        mDataBinding.tvSceneName.setText(mScene.getScene_name());
        mDataBinding.tvConditionType.setText(mScene.getCondition_type() == MATCH_ALL ? R.string.scene_match_all : R.string.scene_match_any);
        mDataBinding.switchSceneEnable.setChecked(mScene.getEnable() != 2);
        mConditionAdapter.setNewInstance(new ArrayList<>(mScene.getCondition_list()));
        mActionAdapter.setNewInstance(new ArrayList<>(mScene.getAction_list()));
    }

    @Override
    public void onRightClick(View v) {
        // Nothing to save until the scene is loaded.
        if (mScene != null) {
            mViewModel.save(mScene);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, missing data, or no scene yet leaves everything unchanged.
        if (resultCode != RESULT_OK || data == null || mScene == null) {
            return;
        }
        if (requestCode == REQUEST_TASK) {
            mScene.getAction_list().add((WCloudSceneAction) data.getSerializableExtra(EXTRA_RULE));
        } else if (requestCode == REQUEST_CONDITION) {
            // A changed condition comes back with its row; a new one with none (-1).
            int position = data.getIntExtra("position", -1);
            WCloudSceneCondtion condition = (WCloudSceneCondtion) data.getSerializableExtra(EXTRA_RULE);
            if (position < 0) {
                mScene.getCondition_list().add(condition);
            } else {
                mScene.getCondition_list().set(position, condition);
            }
        }
        showScene();
    }
}
