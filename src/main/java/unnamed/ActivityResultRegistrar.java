package unnamed;

import flare.client.app.ui.MainActivity;

public final class ActivityResultRegistrar implements LifecycleHooks {

    public final LauncherHost host;
    public ActivityResultRegistrar(LauncherHost host) {
        this.host = host;
    }

    @Override
    public final void onCreate(ListHost listHost) {
        Object activityObject = this.host.activity;
        LauncherHost thisFragment = this.host;
        MainActivity activity = (MainActivity) activityObject;

        // Each LauncherCallback gets an index, 0 to 5, that tells the host which registration
        // delivered a result. The launchers from the second and fifth registrations are not
        // stored, so they cannot be launched through the host.
        ResultContract contract0 = new ResultContract(3);
        LauncherCallback callback0 = new LauncherCallback(thisFragment, 0);
        thisFragment.firstLauncher = (ResultLauncher) activity.registerForResult(contract0, callback0);

        ResultContract contract1 = new ResultContract(2);
        LauncherCallback callback1 = new LauncherCallback(thisFragment, 1);
        activity.registerForResult(contract1, callback1);

        ResultContract contract2 = new ResultContract(2);
        LauncherCallback callback2 = new LauncherCallback(thisFragment, 2);

        ResultLauncher launcher2 = (ResultLauncher) activity.registerForResult(contract2, callback2);

        this.host.secondLauncher = launcher2;

        ResultContract contract3 = new ResultContract(3);
        LauncherCallback callback3 = new LauncherCallback(thisFragment, 3);

        ResultLauncher launcher3 = (ResultLauncher) activity.registerForResult(contract3, callback3);
        this.host.thirdLauncher = launcher3;

        ResultContract contract4 = new ResultContract(3);
        IgnoredResultCallback ignoredCallback = new IgnoredResultCallback();
        // The result of this registration goes to a callback that ignores it.
        activity.registerForResult(contract4, ignoredCallback);

        AlternateContract contract5 = new AlternateContract();
        LauncherCallback callback4 = new LauncherCallback(thisFragment, 4);

        ResultLauncher launcher4 = (ResultLauncher) activity.registerForResult(contract5, callback4);
        thisFragment.fourthLauncher = launcher4;

        ResultContract contract6 = new ResultContract(3);
        LauncherCallback callback5 = new LauncherCallback(thisFragment, 5);

        ResultLauncher launcher5 = (ResultLauncher) activity.registerForResult(contract6, callback5);
        thisFragment.fifthLauncher = launcher5;
    }
}
