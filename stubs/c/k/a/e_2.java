package c.k.a;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the short name of Fragment. The real lifecycle methods call the short ones that
 * app fragments override; their default bodies hand on to the real ones.
 */
public class e_2 extends Fragment {
    /** arguments, kept in step with setArguments */
    public Bundle h;
    /** the base's "called" flag, set by y(); onDetach always calls the real one */
    public boolean H;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        h = args;
    }

    @Override
    public void onAttach(Context context) {
        a(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        b(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        y();
        super.onDetach();
    }

    /** onAttach */
    public void a(Context context) {
        super.onAttach(context);
    }

    /** onCreate */
    public void b(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** onViewCreated */
    public void a(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /** onDetach */
    public void y() {
        H = true;
    }

    /** setArguments */
    public void f(Bundle args) {
        setArguments(args);
    }

    /** getContext */
    public Context i() {
        return getContext();
    }

    /** getActivity: the host is a c.a.k.k */
    public f_2 e() {
        return (f_2) getActivity();
    }

    /** getString */
    public String a(int resId) {
        return getString(resId);
    }

    /** getResources */
    public Resources o() {
        return getResources();
    }

    /** startActivity */
    public void a(Intent intent) {
        startActivity(intent);
    }
}
