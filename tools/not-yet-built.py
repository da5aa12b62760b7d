#!/usr/bin/env python3
"""Recompute not-yet-built.txt as a fixpoint: start from every file of src/main/java (or, with
--keep, from the current list), compile, list each file with an error, repeat until the build compiles.
The files of tools/kept-out.txt (duplicates and library copies, named in README.md) stay listed.
The first error of each listed file goes to target/shrink-reasons.json.
Run from the repository root:  python3 tools/not-yet-built.py [--keep] [--rounds N]"""
import re, subprocess, sys, os, time
keep = '--keep' in sys.argv
rounds = int(sys.argv[sys.argv.index('--rounds')+1]) if '--rounds' in sys.argv else 40
LIST = 'not-yet-built.txt'
allfiles = sorted(subprocess.run(['git','ls-files','src/main/java'],capture_output=True,text=True).stdout.split())
allfiles += sorted(set(subprocess.run(['bash','-c','find src/main/java -type f'],capture_output=True,text=True).stdout.split()) - set(allfiles))
listed = {l.strip() for l in open('tools/kept-out.txt') if l.strip()}
if keep and os.path.exists(LIST):
    listed |= {l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')}
pat = re.compile(r'(?:file://)?/[^ :]*?/target/build-src/([^ :\[]+\.(?:kt|java))')
reasons = {}
def write():
    with open(LIST,'w') as f:
        for p in allfiles:
            if p in listed: f.write(p+'\n')
for r in range(rounds):
    write()
    t=time.time()
    subprocess.run('rm -rf target/classes target/android-prep.stamp', shell=True)
    out = subprocess.run(['mvn','-B','-q','-o','compile'],capture_output=True,text=True)
    log = out.stdout+out.stderr
    open('/tmp/shrink-last.log','w').write(log)
    errs = set()
    loglines = log.splitlines()
    for i, line in enumerate(loglines):
        m0 = pat.search(line)
        if m0 and (line.startswith('[ERROR]') or line.startswith('e: ')):
            why = line.split(m0.group(1),1)[1][:300]
            nxt = loglines[i+1].strip() if i + 1 < len(loglines) else ''
            if 'cannot find symbol' in why and nxt.startswith('symbol'):
                why += ': ' + ' '.join(nxt.split()[1:])
            reasons.setdefault('src/main/java/'+m0.group(1), why)
        if line.startswith('[ERROR]') or line.startswith('e: '):
            m = pat.search(line)
            if m:
                rel = m.group(1)
                if os.path.exists('src/main/java/'+rel): errs.add('src/main/java/'+rel)
                else: print('error outside src/main/java:', line[:200])
    new = errs - listed
    print(f'round {r}: rc={out.returncode} errors in {len(errs)} files, {len(new)} new, {time.time()-t:.0f}s', flush=True)
    if out.returncode == 0:
        print(f'compiles; {len(listed)} files listed, {len(allfiles)-len(listed)} built'); break
    if not new:
        print('build fails with no file to list; see /tmp/shrink-last.log'); sys.exit(1)
    listed |= new
write()
import json
json.dump(reasons, open('target/shrink-reasons.json','w'), ensure_ascii=False, indent=0)
