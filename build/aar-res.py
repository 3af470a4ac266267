#!/usr/bin/env python3
"""Copies the res/ folder of each AAR into a form that Debian's aapt (aapt 1) links against the
API 29 framework: newer value tags are written the old way (<id name> -> <item type="id">,
<macro> inlined where used), an attribute named twice in one declare-styleable is kept once,
ids are made where first named, and folders for APIs above 29 are left out. An android:
attribute that API 29 lacks becomes a local one of the same R field name in a declare-styleable
(Styleable_android_x), and is dropped from styles and XML files.
Usage: aar-res.py FRAMEWORK_ATTRS OUT_DIR AAR_DIR...
  FRAMEWORK_ATTRS: a file with the framework's attribute names, one a line;
  each AAR_DIR holds res/ and AndroidManifest.xml"""
import os, re, sys, shutil

known = set(open(sys.argv[1]).read().split())
out = sys.argv[2]
ANY = 'reference|string|integer|boolean|color|float|dimension|fraction'

def unknown(m):
    return m.group(1) not in known

def drop_unknown(text):
    text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)">[^<]*</item>', lambda m: '' if unknown(m) else m.group(0), text)
    return re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: '' if unknown(m) else m.group(0), text)
macros = {}
MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)

def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    for m in MACRO.finditer(text):
        macros[m.group(1)] = m.group(2).strip()
    text = MACRO.sub('', text)
    def dedupe(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            u = re.search(r'<attr name="android:([A-Za-z0-9_]+)"\s*/>', line)
            if u and u.group(1) not in known:
                line = line.replace(u.group(0), f'<attr name="android_{u.group(1)}" format="{ANY}"/>')
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen: continue
                seen.add(a.group(1))
            lines.append(line)
        return '\n'.join(lines)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
    return drop_unknown(text)

def inline_macros(text):
    for _ in range(5):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text: break
        text = new
    return text

files = []
for aar in sys.argv[3:]:
    res = os.path.join(aar, 'res')
    if not os.path.isdir(res): continue
    dest = os.path.join(out, os.path.basename(aar.rstrip('/')), 'res')
    shutil.rmtree(dest, ignore_errors=True)
    for root, _, names in os.walk(res):
        api = re.search(r'-v(\d+)', os.path.basename(root))
        if api and int(api.group(1)) > 29:   # the framework linked against is API 29
            continue
        for name in names:
            src = os.path.join(root, name)
            dst = os.path.join(dest, os.path.relpath(src, res))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if name.endswith('.xml'):
                text = open(src, encoding='utf-8').read()
                if os.path.basename(root).startswith('values'):
                    text = fix_values(text)
                else:   # aapt 1 wants an id made before it is named
                    text = drop_unknown(re.sub(r'"@id/', '"@+id/', text))
                files.append((dst, text))
            else:
                shutil.copyfile(src, dst)
for dst, text in files:
    open(dst, 'w', encoding='utf-8').write(inline_macros(text))
