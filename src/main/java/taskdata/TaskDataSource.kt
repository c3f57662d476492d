package taskdata

import app.feedback.GrokAnalyticsTracker
import auth.AuthInitialisationUseCase
import grok_api.DeleteTaskRequest
import grok_api.GetTaskRequest
import grok_api.GetTaskResponse
import grok_api.ListTasksRequest
import grok_api.Task
import grok_api.TasksClient
import grok_api.UpsertTaskRequest
import grpc.executeGrpcCall
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import network.GrokGrpcService
import result.CallResult

/** The signed-in user's scheduled tasks on the app's server; [ioContext] is where the calls run. */
class TaskDataSource(
    val clients: GrokGrpcService,
    val callHandler: AuthInitialisationUseCase,
    val analytics: GrokAnalyticsTracker,
    val ioContext: CoroutineContext,
) {
    suspend fun getTasks(): CallResult<List<Task>> = call("list_tasks") { ListTasks().execute(ListTasksRequest()).tasks }

    /** The task of [taskId] with its results. */
    suspend fun getTask(taskId: String): CallResult<GetTaskResponse> = call("get_task") { GetTask().execute(GetTaskRequest(taskId)) }

    /** Creates [task] (no id yet) or replaces the task of its id. */
    suspend fun upsertTask(task: Task): CallResult<Unit> = call("upsert_task") { UpsertTask().execute(UpsertTaskRequest(task)); Unit }

    suspend fun deleteTask(taskId: String): CallResult<Unit> = call("delete_task") { DeleteTask().execute(DeleteTaskRequest(taskId)); Unit }

    private suspend fun <T> call(path: String, block: suspend TasksClient.() -> T): CallResult<T> =
        withContext(ioContext) { executeGrpcCall(clients.tasksClient(), callHandler, analytics, path, block) }
}
