package com.brilavik.app.archivesdafriques.screens;

//runs the first action once the delay is over
class FirstActionRunnable implements Runnable {
    final FirstActionClickListener listener;

    //build runnable
    FirstActionRunnable(FirstActionClickListener listener) {
        this.listener = listener;
    }

    //perform the first action
    @Override
    public void run() {
        // This calls the fragment directly, even if it has been detached since the click.
        listener.fragment.performFirstAction();
    }
}
