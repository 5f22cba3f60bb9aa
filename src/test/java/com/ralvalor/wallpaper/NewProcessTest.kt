package com.ralvalor.wallpaper

import org.junit.After
import org.junit.BeforeClass

/**
 * Base of the page tests whose jobs keep process-wide state (the graph, the kits, the SDK
 * singletons): each test runs in a new process, with the servers on loopback, and leaves a new
 * one behind for the tests after it.
 */
abstract class NewProcessTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun newProcessWithServers() {
            MainScreen.newProcess()
            MainScreen.startServers()
        }
    }

    @After
    fun endProcess() = MainScreen.newProcess()
}
