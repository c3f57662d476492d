// sources.groovy - run by gmavenplus-plugin in generate-sources, before aars.groovy.
// The build compiles every first-commit source under src/main/java except those named in
// build/left-out.txt (one path a line, "path: reason"; '#' starts a comment). The kept files are
// linked into target/generated-sources/app, which Kotlin and javac compile, with stubs/.
import java.nio.file.Files

def base = project.basedir
def src = new File(base, 'src/main/java')
def out = new File(project.build.directory, 'generated-sources/app')
def list = new File(base, 'build/left-out.txt')
def left = [] as Set
if (list.isFile()) list.eachLine('UTF-8') { line ->
    def t = line.replaceFirst(/#.*/, '').trim()
    if (t) left << t.split(':', 2)[0].trim()
}
out.deleteDir(); out.mkdirs()
int kept = 0
src.eachFileRecurse { f ->
    if (!f.isFile()) return
    def rel = base.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (left.contains(rel)) return
    def dest = new File(out, src.toPath().relativize(f.toPath()).toString())
    dest.parentFile.mkdirs()
    try { Files.createLink(dest.toPath(), f.toPath()) } catch (Exception e) { Files.copy(f.toPath(), dest.toPath()) }
    kept++
}
log.info("sources: ${kept} files of src/main/java compiled, ${left.size()} left out (build/left-out.txt)")
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
