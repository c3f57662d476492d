// sources.groovy - run by gmavenplus-plugin in generate-sources, before aars.groovy.
// The build compiles every first-commit source under src/main/java except those named in README's
// "Left out" list (between its left-out markers, "- `path`: reason" a line, the path under
// src/main/java). The kept files are linked into target/generated-sources/app, which Kotlin and
// javac compile, with stubs/.
import java.nio.file.Files

def base = project.basedir
def src = new File(base, 'src/main/java')
def out = new File(project.build.directory, 'generated-sources/app')
def readme = new File(base, 'README.md').getText('UTF-8')
def section = readme.substring(readme.indexOf('<!-- left-out:start -->'), readme.indexOf('<!-- left-out:end -->'))
def left = (section =~ /(?m)^- `([^`]+)`/).collect { 'src/main/java/' + it[1] } as Set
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
log.info("sources: ${kept} files of src/main/java compiled, ${left.size()} left out (README's \"Left out\")")
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
