package main.java.com.zbzhi.ad.chuanshanjia.nativedialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zbzhi.caesarcard.R;

import org.json.JSONObject;

import java.util.Iterator;

import main.java.com.zbzhi.ad.chuanshanjia.dialog.BaseAdDialogFragment;

/**
 * A dialog showing the reward that the page's JSON describes: its showType as the title and each
 * other field it carries ("name: value", one a line; the page's callback left out), with a close
 * button. JSON that does not parse shows an empty reward.
 */
public class CommentRewardDialogFragment extends BaseAdDialogFragment {
    public static final String EXTRA_JSON = "json";

    public JSONObject reward;

    public static CommentRewardDialogFragment newInstance(String json) {
        return withJson(new CommentRewardDialogFragment(), json);
    }

    static <T extends CommentRewardDialogFragment> T withJson(T fragment, String json) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_JSON, json);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.NoticeDialogStyle);
        reward = getJsonArgument(EXTRA_JSON);
    }

    /**
     * The dialog's layout, with tv_reward_title, tv_reward_fields and tv_close.
     */
    protected int getLayoutId() {
        return R.layout.dialog_comment_reward;
    }

    /**
     * The title for the reward's showType.
     */
    protected String getTitle(String showType) {
        return showType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        ((TextView) root.findViewById(R.id.tv_reward_title)).setText(getTitle(reward.optString("showType")));
        StringBuilder fields = new StringBuilder();
        for (Iterator<String> keys = reward.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("showType") && !key.equals("callback")) {
                fields.append(fields.length() > 0 ? "\n" : "").append(key).append(": ").append(reward.opt(key));
            }
        }
        ((TextView) root.findViewById(R.id.tv_reward_fields)).setText(fields);
        root.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        return root;
    }
}
