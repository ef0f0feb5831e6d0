#!/usr/bin/env python3
"""Stage the sources that are in the build (run by Maven in generate-sources).

Usage: stage-sources.py BASEDIR BUILD_DIR [EXTRA_LIST]

build-sources.txt (at the project's root) is the one list of what the build compiles: each line
a path under src/main/java (a folder takes all of its .kt/.java files), '-' before a path leaves
that file or folder out again, '#' starts a comment; 'test:' before a path names tests under
src/test/java instead (staged into BUILD_DIR/staged/test). EXTRA_LIST (-Dextra.sources=FILE) is read
the same way after it: work not yet listed can be compiled without touching the list.

Writes hard links into BUILD_DIR/staged/main (what kapt and the compilers read) and
BUILD_DIR/staged/injectors (the committed *_GeneratedInjector.java files, added as a source root
only after kapt, so that Hilt's processor never writes a second copy of them), and runs protoc
(from Maven, for this CPU) on src/main/proto into BUILD_DIR/generated-sources/proto.
"""
import os, shutil, subprocess, sys

base, build = sys.argv[1], sys.argv[2]
lists = [os.path.join(base, 'build-sources.txt')] + [a for a in sys.argv[3:] if a.strip()]
roots = {'main': os.path.join(base, 'src', 'main', 'java'), 'test': os.path.join(base, 'src', 'test', 'java')}

chosen = set()
for lst in lists:
    for raw in open(lst, encoding='utf-8'):
        line = raw.split('#', 1)[0].strip()
        if not line:
            continue
        drop = line.startswith('-')
        rel = line.lstrip('-').strip()
        side = 'test' if rel.startswith('test:') else 'main'
        rel = rel[5:].strip() if side == 'test' else rel
        rel = rel.strip('/')
        root = roots[side]
        path = os.path.join(root, rel)
        if os.path.isdir(path):
            files = [(side, os.path.relpath(os.path.join(d, f), root)) for d, _, fs in os.walk(path)
                     for f in fs if f.endswith(('.kt', '.java'))]
        elif os.path.isfile(path):
            files = [(side, rel)]
        else:
            sys.exit('%s: no such source: %s' % (lst, rel))
        (chosen.difference_update if drop else chosen.update)(files)

staged = os.path.join(build, 'staged')
shutil.rmtree(staged, ignore_errors=True)
for side, rel in sorted(chosen):
    kind = 'injectors' if rel.endswith('_GeneratedInjector.java') else side
    dst = os.path.join(staged, kind, rel)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    os.link(os.path.join(roots[side], rel), dst)
for kind in ('main', 'injectors', 'test'):
    os.makedirs(os.path.join(staged, kind), exist_ok=True)

proto_dir = os.path.join(base, 'src', 'main', 'proto')
out = os.path.join(build, 'generated-sources', 'proto')
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)
protos = sorted(f for f in os.listdir(proto_dir) if f.endswith('.proto')) if os.path.isdir(proto_dir) else []
if protos:
    protoc = os.path.join(build, 'tools', 'protoc.exe')
    os.chmod(protoc, 0o755)
    subprocess.check_call([protoc, '--proto_path=' + proto_dir, '--java_out=lite:' + out] + protos)
print('stage-sources: %d files staged, %d proto files' % (len(chosen), len(protos)))
