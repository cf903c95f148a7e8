/*
 * Modal loading indicator with a text message. Callers usually get one through the static create
 * methods. Those methods keep a registry keyed by int id and return the existing dialog for an id
 * when it belongs to the same context. dismiss() takes the dialog out of that registry so the next
 * create builds a fresh one.
 */
package com.velravik.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.video.tv.R;

import java.util.Map;

/**
 * 加载对话框，使用方法：
 * <pre>
 *   LoadingDialog.createDefault(context).show();
 * </pre>
 */

public class LoadingDialog extends Dialog {
    private final TextView messageTv;
    /**
     * Key used by the no-id overloads; a caller passing Integer.MIN_VALUE as an id shares this
     * slot.
     */
    private static final Integer DEFAULT_KEY = Integer.MIN_VALUE;
    /**
     * Holds one dialog per id, shared across calls. A create with a non-matching context replaces
     * the entry; dismiss removes it.
     */
    private static Map<Integer, LoadingDialog> map = new ArrayMap<>();

    public LoadingDialog(Context context) {
        this(context, R.string.loading);
    }

    public LoadingDialog(Context context, int messageId) {
        // Resolves the resource to a string so all constructors end in the String one.
        this(context, context.getResources().getString(messageId));
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.common_dialog_style_2);
        View view = getLayoutInflater().inflate(R.layout.velravik_loading, null);
        ViewGroup.LayoutParams layoutP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, layoutP);
        messageTv = (TextView) view.findViewById(R.id.velravik_loading_tv);
        messageTv.setText(message);
        // Transparent window background so only the layout's own indicator and text are drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public LoadingDialog setMessage(String text) {
        messageTv.setText(text);
        return this;
    }

    public LoadingDialog setMessage(int textResId) {
        messageTv.setText(textResId);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes one registry entry holding this dialog, so a dismissed dialog is never handed
        // out again by create().
        map.values().remove(this);
    }


    /**
     * 创建默认的加载提示对话框
     */
    public static LoadingDialog createDefault(Context context) {
        return createDefault(context, DEFAULT_KEY);
    }

    /**
     * 创建一个id对应的加载提示对话框
     *
     * @param id      加载对话框的id
     */
    public static LoadingDialog createDefault(Context context, int id) {
        // Null text makes create() fall back to the default loading string.
        return create(context, id, null);
    }

    public static LoadingDialog create(Context context, int id, int resId) {
        return create(context, id, context.getResources().getString(resId));
    }


    /**
     * 创建一个id与text对应的加载提示对话框；
     * 该id已有属于同一上下文的对话框时直接返回已有的对话框
     */
    public static LoadingDialog create(Context context, int id, String text) {
        if (context == null) {
            return null;
        }
        LoadingDialog dialog;
        if (map.containsKey(id)) {
            dialog = map.get(id);
            // Only the context is compared; an existing dialog is returned with its old text, so
            // callers change it with setMessage.
            if (dialog != null) {
                //判断已有dialog的上下文是否与传入的一致
                if (dialog.getContext().equals(context)) {
                    return dialog;
                }
                // Dialog wraps a context passed with a theme in a ContextThemeWrapper, so
                // getContext() may not equal the caller's context; the base context is compared as
                // well.
                if (dialog.getContext() instanceof ContextThemeWrapper) {
                    Context baseContext = ((ContextThemeWrapper) dialog.getContext()).getBaseContext();//获取dialog持有引用
                    if (context.equals(baseContext)) { //新传入上下文和已存在dialog持有引用一致
                        return dialog;
                    }
                }
            }
        }
        // Null or empty text uses the default R.string.loading message.
        if (TextUtils.isEmpty(text)) {
            dialog = new LoadingDialog(context);
        } else {
            dialog = new LoadingDialog(context, text);
        }
        // Replaces any entry for this id, including one for another context, without dismissing
        // the old dialog.
        map.put(id, dialog);

        return dialog;
    }

    public static LoadingDialog getDialog(int id) {
        // Returns null when no dialog is registered for the id, e.g. after it was dismissed.
        return map.get(id);
    }

    public static LoadingDialog getDialog() {
        return map.get(DEFAULT_KEY);
    }
}
