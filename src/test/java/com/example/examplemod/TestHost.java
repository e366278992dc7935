package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import standin.Host;

/** One host for all tests, started as the launcher starts it; console lines run through it as typed. */
final class TestHost {
    static final Host HOST = start();

    private static Host start() {
        try {
            return new Host(Files.createTempDirectory("lurkingdepths"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs console lines and returns what they printed; fails on an uncaught error. */
    static String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) HOST.handle(line);
        } finally {
            System.setOut(console);
        }
        String output = printed.toString(StandardCharsets.UTF_8);
        assertFalse(output.contains("[host] uncaught"), output);
        return output;
    }

    /** Default config with the debug commands open and no random errors, no stalker, Dev at (x, 64, z) facing +z. */
    static void reset(int x, int z) {
        Config.resetAllToDefault();
        Config.DEBUG_MODE.set(true);
        Config.ERROR_CHANCE.set(0.0);
        StalkerEntity.setDebugMode(true);
        StalkerEntity stalker = StalkerEntity.getActiveStalker(HOST.dev);
        if (stalker != null) stalker.m_146870_();
        run("/tp " + (x + 0.5) + " 64 " + (z + 0.5) + " 0 0");
    }
}
