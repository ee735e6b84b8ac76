/*
 * Builds a notice-styled dialog from its arguments. newInstance stores the space id and the
 * message JSON in a Bundle, onCreate parses that JSON into message, and onCreateView fills the
 * title and content views from it and makes the close button dismiss the dialog.
 */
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

import main.java.com.zbzhi.ad.chuanshanjia.dialog.BaseAdDialogFragment;

/**
 * A dialog showing one invitation message (the JSON of a message: its title and content), with a
 * close button.
 */
public class WechatInvitedDialogFragment extends BaseAdDialogFragment {
    public static final String EXTRA_SPACE_ID = "space_id";
    public static final String EXTRA_JSON = "json";

    public JSONObject message;

    /**
     * @param spaceId the dialog's space id, kept in its arguments
     * @param json    the message
     */
    public static WechatInvitedDialogFragment newInstance(String spaceId, String json) {
        // The values go into the arguments Bundle rather than constructor fields, so they survive
        // when the fragment system recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SPACE_ID, spaceId);
        bundle.putString(EXTRA_JSON, json);
        WechatInvitedDialogFragment fragment = new WechatInvitedDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.NoticeDialogStyle);
        // onCreate runs before onCreateView, so message is set by the time the views are filled.
        message = getJsonArgument(EXTRA_JSON);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated detached (attachToRoot false) because the dialog fragment adds
        // the returned view itself; a message without title or content shows nothing in that view,
        // since optString does not throw on a missing key.
        View root = inflater.inflate(R.layout.dialog_wechat_invited, container, false);
        ((TextView) root.findViewById(R.id.tv_title)).setText(message.optString("title"));
        ((TextView) root.findViewById(R.id.tv_content)).setText(message.optString("content"));
        root.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        return root;
    }
}
