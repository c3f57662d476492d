#!/usr/bin/env python3
"""leftout.py - recompute README's "Left out" list: the first-commit sources that don't compile yet.

usage: python3 build/leftout.py [--all | PATH...]
  --all    try every source again (the list starts empty, but for the .2 copies)
  PATH...  try these again (taken off the list first)
  (none)   keep the list, only take off what fails now
Then it compiles (mvn -o compile) again and again, each time leaving out the files that the
Kotlin compiler or javac reports, until the build passes. Each reason names what the file
misses (unresolved names, packages) or the compiler's first complaint; a reason written by hand
("can't compile: ...") is kept while the file still fails."""
import re, subprocess, sys, os, collections, shutil
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
gen = os.path.join(root, 'target/generated-sources/app') + '/'
readme = os.path.join(root, 'README.md')
start, end = '<!-- left-out:start -->', '<!-- left-out:end -->'
text = open(readme).read()
reasons = {}
for m in re.finditer(r'^- `([^`]+)`(?: \(first-commit lines moved out of their file\))?: (.*)$',
                     text[text.index(start):text.index(end)], re.M):
    reasons['src/main/java/' + m.group(1)] = m.group(2)
# a reason written by hand ("can't compile: why") stays while the file still fails
kept = {p: r for p, r in reasons.items() if r.startswith("can't compile:")}
args = sys.argv[1:]
if args == ['--all']:
    reasons = {p: r for p, r in reasons.items() if '.2.' in p and os.path.exists(os.path.join(root, p))}
else:
    for a in args: reasons.pop(a, None)

def write():
    """README's section between the markers: the count, then "- `path`: reason" a line (sources.groovy reads it)."""
    text = open(readme).read()
    kept_out = {p: r for p, r in reasons.items() if p in originals}
    moved = {p: r for p, r in reasons.items() if p not in originals}
    body = (f'\nToday {len(originals) - len(kept_out)} of the {len(originals)} first-commit files compile; {len(kept_out)} are left out:\n\n'
            + ''.join(f'- `{p[len("src/main/java/"):]}`: {r}\n' for p, r in sorted(kept_out.items()))
            + ''.join(f'- `{p[len("src/main/java/"):]}` (first-commit lines moved out of their file): {r}\n' for p, r in sorted(moved.items())) + '\n')
    text = text[:text.index(start) + len(start)] + body + text[text.index(end):]
    open(readme, 'w').write(text)

def parse(out):
    names = collections.defaultdict(list); other = {}
    def add(f, n):
        if n not in names[f]: names[f].append(n)
    for m in re.finditer(r'^\[ERROR\] (?:e: )?file://(\S+?\.kt):\d+:\d+ (.*)$', out, re.M):
        f, msg = m.groups()
        u = re.match(r"Unresolved reference '([^']+)'", msg)
        if u: add(f, u.group(1))
        else: other.setdefault(f, msg)
    for m in re.finditer(r'Somewhere in file (\S+?\.kt): .*?: (.*)$', out, re.M):
        other.setdefault(m.group(1), 'the compiler fails on it: ' + m.group(2)[:80])
    for m in re.finditer(r'^\[ERROR\] (/\S+?\.java):\[\d+,\d+\] (.*)\n(?:\[ERROR\]\s+(symbol: .*)\n)?', out, re.M):
        f, msg, sym = m.groups()
        p = re.match(r'package (\S+) does not exist', msg)
        if p: add(f, p.group(1))
        elif sym: add(f, sym.split()[-1])
        else: other.setdefault(f, msg)
    res = {}
    for f in set(names) | set(other):
        n = names.get(f, [])
        r = ('needs ' + ', '.join(n[:6]) + (f' (+{len(n) - 6} more)' if len(n) > 6 else '')) if n else other[f]
        res[f] = r.replace('\n', ' ')[:200]
    return res

git = lambda *a: subprocess.run(['git', *a], cwd=root, capture_output=True, text=True).stdout
first = git('rev-list', '--max-parents=0', 'HEAD').split()[-1]
originals = set(git('ls-tree', '-r', '--name-only', first, 'src/main/java').split('\n')) - {''}
write()
for it in range(60):
    # classes of files left out since the last build must not stay visible to the compilers
    shutil.rmtree(os.path.join(root, 'target/classes'), ignore_errors=True)
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=root, capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(os.path.join(root, 'target/leftout-last.out'), 'w').write(out)
    open(os.path.join(root, f'target/leftout-round{it}.out'), 'w').write(out)
    if r.returncode == 0:
        break
    new = parse(out)
    if not new: sys.exit('the build fails, but not in a source file: see target/leftout-last.out')
    for f, msg in new.items():
        p = 'src/main/java/' + f[len(gen):] if f.startswith(gen) else f
        # a file of first-commit lines moved out of their file is kept out by its hand-written reason
        if p not in originals and p not in kept: sys.exit(f'{f} (not a first-commit file) fails to compile: {msg}')
        reasons[p] = kept.get(p, msg)
    write()
    print(f'round {it}: {len(new)} more left out, {len(reasons)} in all', flush=True)
total = len(originals)
left = sum(1 for p in reasons if p in originals)
print(f'{total - left} of {total} first-commit files compile; {left} left out')
