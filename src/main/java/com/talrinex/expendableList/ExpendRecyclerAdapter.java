package com.talrinex.expendableList;

/**
 * The type of EarnMoreActivity's adapter field, which that screen never fills: its groups are
 * shown through VideoListAdapter.
 */
public class ExpendRecyclerAdapter {
}
