package tasks

import ai.x.grok.main.GrokActivity
import ai.x.grok.main.Screens
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry
import grok_api.TaskStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.StandInServerTest
import java.time.Instant
import java.time.ZoneOffset

/** The scheduled tasks, opened from the home of the running app, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TasksTest : StandInServerTest() {
    private lateinit var activity: GrokActivity
    /**
     * The same email signs the app in and is used to read server.tasksOf, so the tasks the app
     * creates are found under it.
     */
    private val email = "kim@mail.example"

    /** Starts the app signed in and opens the tasks from the home. */
    private fun openTasks() {
        signInApp(email)
        activity = Screens.start(GrokActivity::class.java).get()
        Screens.until { "Tasks" in Screens.texts(activity) }
        Screens.press(activity, "Tasks")
        Screens.until { "New task" in Screens.texts(activity) }
    }

    /** Types [values] into the sheet's text fields and saves. */
    private fun fillAndSave(vararg values: String) {
        // zip pairs the fields, in screen order, with the values and drops any surplus on either
        // side. Values must follow field order: title, then prompt.
        Screens.fields(activity).zip(values).forEach { (field, value) -> field.config[SemanticsActions.SetText].action!!(AnnotatedString(value)) }
        Screens.until { true }
        Screens.press(activity, "Save")
    }

    /** Creates a task from the list and waits until it is listed. */
    private fun create(title: String, prompt: String) {
        Screens.press(activity, "New task")
        Screens.until { "Prompt" in Screens.texts(activity) }
        fillAndSave(title, prompt)
        // Saving closes the sheet, and the list shows the new title once the server has it.
        Screens.until { title in Screens.texts(activity) }
    }

    private fun open(title: String) {
        Screens.press(activity, title)
        Screens.until { "Results" in Screens.texts(activity) }
    }

    @After
    fun closeApp() = Screens.closeAll()

    @Test
    fun aCreatedTaskIsListed() {
        openTasks()
        create("Morning news", "top stories today")
        assertEquals(listOf("Morning news" to "top stories today"), server.tasksOf(email).map { it.title to it.prompt })
    }

    @Test
    fun anOpenedTaskShowsItsResults() {
        openTasks()
        create("Weather", "rain in Oslo")
        open("Weather")
        // The result holds the title, the prompt and its word count: 3 for "rain in Oslo".
        Screens.until { "Weather: you asked about rain in Oslo - 3 words." in Screens.texts(activity) }
    }

    @Test
    fun anEditedTaskIsSaved() {
        openTasks()
        create("Draft", "old prompt")
        open("Draft")
        Screens.press(activity, "Edit")
        // Waits until the sheet shows the task's current title, so the new values are typed into
        // the loaded sheet.
        Screens.until { "Prompt" in Screens.texts(activity) && Screens.fields(activity).first().config[SemanticsProperties.EditableText].text == "Draft" }
        // The recurrence is picked before the texts are typed; the server must then report
        // TASK_RECURRENCE_WEEKLY.
        Screens.press(activity, "Weekly")
        fillAndSave("Digest", "new prompt")
        Screens.until { "Digest" in Screens.texts(activity) && "Edit" in Screens.texts(activity) }
        val task = server.tasksOf(email).single()
        assertEquals(listOf("Digest", "new prompt", "TASK_RECURRENCE_WEEKLY"), listOf(task.title, task.prompt, task.recurrence.name))
    }

    @Test
    fun aTaskStartsOnThePickedDate() {
        // A touch screen: with keys, the dialog focuses the picker's first button and shows its tooltip.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        openTasks()
        Screens.press(activity, "New task")
        // Today in UTC; the button label prints it in LocalDate's ISO form, and the same zone is
        // used to read the saved start date.
        val today = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneOffset.UTC).toLocalDate()
        Screens.until { "Starts $today" in Screens.texts(activity) }
        Screens.press(activity, "Starts $today")
        Screens.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The picker sits in its own dialog window, so its Compose view is found from that
        // window's decor view. Unmerged semantics keep the children's texts apart.
        val picker = Screens.findCompose(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // Clicks the first clickable node whose own text, or a child's text, matches. The !! fails
        // the test when no node matches.
        fun click(match: (String) -> Boolean) = Screens.node(picker) { n ->
            SemanticsActions.OnClick in n.config && (n.config.getOrNull(SemanticsProperties.Text) ?: n.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }).any { match(it.text) }
        }!!.config[SemanticsActions.OnClick].action!!()
        // Matches a day cell whose text has 20 between a space and a comma: the 20th of the month
        // shown.
        click { " 20, " in it }
        Screens.until { true }
        click { it == "OK" }
        // Same year and month as today, day 20.
        val picked = today.withDayOfMonth(20)
        Screens.until { "Starts $picked" in Screens.texts(activity) }
        fillAndSave("Rent", "remind me")
        Screens.until { "Rent" in Screens.texts(activity) }
        // start_date_millis is read as a UTC date, the zone the label used.
        assertEquals(picked, Instant.ofEpochMilli(server.tasksOf(email).single().start_date_millis).atZone(ZoneOffset.UTC).toLocalDate())
    }

    @Test
    fun aDeletedTaskIsGone() {
        openTasks()
        create("Old", "something")
        open("Old")
        Screens.press(activity, "Delete")
        // "No tasks" shows only once the list is empty again after the delete.
        Screens.until { "No tasks" in Screens.texts(activity) }
        assertEquals(emptyList<Any>(), server.tasksOf(email))
    }

    @Test
    fun aTaskIsPausedAndResumed() {
        openTasks()
        create("Stocks", "market summary")
        open("Stocks")
        Screens.press(activity, "Pause")
        Screens.until { "Paused" in Screens.texts(activity) }
        // Each press is checked on the server as well as on screen: Pause gives PAUSED, and Resume
        // gives ACTIVE again.
        assertEquals(TaskStatus.TASK_STATUS_PAUSED, server.tasksOf(email).single().status)
        Screens.press(activity, "Resume")
        Screens.until { "Scheduled" in Screens.texts(activity) }
        assertEquals(TaskStatus.TASK_STATUS_ACTIVE, server.tasksOf(email).single().status)
    }
}
