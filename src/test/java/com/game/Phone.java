package com.game;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.CommonInterface;
import org.microemu.app.Headless;

// Runs the MIDlet on MicroEmulator's headless phone in this JVM, as the start command does in a window.
public class Phone {

    public static void start(String... device) throws Exception {
        // --usesystemclassloader lets the tests share the MIDlet's own MotoMidlet class and its
        // static md. --propertiesjad takes the app properties from MotoMidlet.jad.
        List<String> args = new ArrayList<String>(Arrays.asList("--usesystemclassloader", "--propertiesjad", "MotoMidlet.jad"));
        args.addAll(Arrays.asList(device));
        args.add("com.game.MotoMidlet");
        Headless.main(args.toArray(new String[0]));
        // The phone is ready once md is set and the splash canvas is current.
        waitFor(() -> MotoMidlet.md != null && MotoMidlet.md.display.getCurrent() instanceof LoadingCanvas);
    }

    // starts the MIDlet anew in the same phone, which keeps its record store
    public static void restart() throws Exception {
        // Kept so the new instance can be told apart from the old one.
        MotoMidlet old = MotoMidlet.md;
        ((CommonInterface) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        waitFor(() -> MotoMidlet.md != old && MotoMidlet.md.display.getCurrent() instanceof LoadingCanvas);
    }

    public static boolean ended(MotoMidlet midlet) {
        // A destroyed MIDlet has no context left in the bridge.
        return MIDletBridge.getMIDletContext(midlet) == null;
    }

    // presses, touches and commands go through the phone's event thread, as the phone's own do
    public static void run(Runnable input) throws Exception {
        // The array carries the exception out of the lambda, which can capture only effectively
        // final locals.
        Throwable[] thrown = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        MotoMidlet.md.display.callSerially(() -> {
            try {
                input.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
            done.countDown();
        });
        // Fails if the event thread has not run the input within 10 seconds. Anything thrown
        // inside is rethrown here as an AssertionError.
        assertTrue("timed out", done.await(10, TimeUnit.SECONDS));
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }

    // a key as the phone's keypad sends it, for a canvas of another package
    public static DisplayAccess keypad() {
        return MIDletBridge.getMIDletAccess(MotoMidlet.md).getDisplayAccess();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for up to 10 seconds. A condition that throws ends the wait with that
        // exception.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static void waitForCurrent(Object displayable) throws Exception {
        waitFor(() -> MotoMidlet.md.display.getCurrent() == displayable);
    }

    public static int field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // getInt throws for a field that is not int or a narrower numeric type.
        return field.getInt(owner);
    }
}
