#!/usr/bin/env bash
# Unpacks each AAR into target/aar/NAME, unzips its classes.jar (and libs/) into this module's
# classes, and rewrites what aapt v1 can't read in its res/: <macro> and <id name=".."/>.
set -euo pipefail
cd "$(dirname "$0")/target"
stamp=$(ls -l aars | md5sum)
[ "$stamp" = "$(cat aar.stamp 2>/dev/null)" ] && exit 0
rm -rf aar && mkdir -p aar classes
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi; done
  if [ -d "$d"/res ]; then
    find "$d"/res -path '*values*' -name '*.xml' | xargs -r sed -i -E \
      -e 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g' -e '/<macro /d'
  fi
done
echo "$stamp" > aar.stamp
