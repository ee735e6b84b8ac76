package main.java.com.zbzhi.ad.chuanshanjia.nativedialog;

import com.zbzhi.caesarcard.R;

import app.reward.RewardDialogManager;

/**
 * The reward dialog of a seckill contest's result (showType SEC_KILL_WIN or SEC_KILL_NO_WIN),
 * titled by the result.
 */
public class SeckillRewardDialogFragment extends CommentRewardDialogFragment {

    public static SeckillRewardDialogFragment newInstance(String json) {
        return withJson(new SeckillRewardDialogFragment(), json);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_seckill_reward;
    }

    @Override
    protected String getTitle(String showType) {
        return getString(RewardDialogManager.SEC_KILL_WIN_REWARD.equals(showType)
                ? R.string.seckill_win_title : R.string.seckill_no_win_title);
    }
}
