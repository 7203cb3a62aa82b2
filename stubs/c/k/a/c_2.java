package c.k.a;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the short name of DialogFragment. The real lifecycle methods call the short ones
 * that app dialogs override; their default bodies hand on to the real ones.
 */
public class c_2 extends DialogFragment {
    /** the dialog (getDialog()) */
    public Dialog e0;
    /** retain instance, handed to setRetainInstance after b(Bundle) */
    public boolean D;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        b(savedInstanceState);
        setRetainInstance(D);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return e0 = g(savedInstanceState);
    }

    @Override
    public void onStart() {
        A();
    }

    @Override
    public void onDestroyView() {
        x();
        e0 = getDialog();
    }

    /** onCreate */
    public void b(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** onCreateDialog */
    public Dialog g(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** onStart */
    public void A() {
        super.onStart();
    }

    /** onDestroyView */
    public void x() {
        super.onDestroyView();
    }

    /** dismiss, or dismissAllowingStateLoss when true */
    public void d(boolean allowStateLoss) {
        if (allowStateLoss) dismissAllowingStateLoss(); else dismiss();
    }

    /** show */
    public void a(k manager, String tag) {
        show(manager.m, tag);
    }

    /** getActivity: the host is a c.a.k.k */
    public f_2 e() {
        return (f_2) getActivity();
    }

    /** startActivity */
    public void a(Intent intent) {
        startActivity(intent);
    }
}
