// wire.groovy - run by gmavenplus-plugin in generate-sources: the Wire compiler (5.3.1, the
// runtime's version, a dependency of the plugin) makes the Kotlin classes of the server API
// (src/main/proto) in target/generated-sources/wire, which Kotlin compiles with the app.
def protos = new File(project.basedir, 'src/main/proto')
def out = new File(project.build.directory, 'generated-sources/wire')
out.deleteDir(); out.mkdirs()
def files = ['auth_frontend', 'grok_api', 'grok_api_v2'].collectMany { dir ->
    new File(protos, dir).listFiles().findAll { it.name.endsWith('.proto') }.collect { "$dir/$it.name" as String }.sort()
}
def args = ["--proto_path=$protos", "--kotlin_out=$out", '--kotlin_rpc_role=client'] + files
// a logger that says nothing, instead of a line for each class written; errors are thrown
def quiet = { Object[] ignored -> } as com.squareup.wire.WireLogger
com.squareup.wire.WireCompiler.forArgs(okio.FileSystem.SYSTEM, quiet, args as String[]).compile()
log.info("wire: the classes of ${files.size()} .proto files made in ${out}")
