package com.brilavik.app.archivesdafriques.screens;

//runs the second action once the delay is over
class SecondActionRunnable implements Runnable {
    final SecondActionClickListener listener;

    //init listener
    SecondActionRunnable(SecondActionClickListener listener) {
        this.listener = listener;
    }

    //perform the second action
    @Override
    public void run() {
        // This calls the fragment directly, even if it has been detached since the click.
        listener.fragment.performSecondAction();
    }
}
