#!/usr/bin/env bash
# Launches the assembled Equinox installation.
#   run.sh [extra eclipse args...]
# env: CORDON_WORK   folder for configuration/ and workspace/ (default: a new temporary folder)
#      APP           the application id to run (default: the Cordon application)
#      EXTRA_PLUGINS colon-separated jars or folders of jars to add (the test bundles)
#      JAVA, JAVA_OPTS
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
PLUGINS="$HERE/plugins"
WORK="${CORDON_WORK:-$(mktemp -d "${TMPDIR:-/tmp}/cordon.XXXXXX")}"
CONF="$WORK/configuration"
rm -rf "$CONF"   # config.ini is written anew below; a registry cache from another bundle list misleads
mkdir -p "$CONF" "$WORK/workspace"
LAUNCHER_JAR="$(ls "$PLUGINS"/org.eclipse.equinox.launcher-[0-9]*.jar | head -1)"

jars=("$PLUGINS"/*.jar)
IFS=: read -r -a extra <<< "${EXTRA_PLUGINS:-}"
for e in "${extra[@]}"; do
  [ -n "$e" ] || continue
  e="$(realpath "$e")"
  if [ -d "$e" ]; then jars+=("$e"/*.jar); elif [ -f "$e" ]; then jars+=("$e"); fi
done

entries=()
for jar in "${jars[@]}"; do
  case "$(basename "$jar")" in
    org.eclipse.osgi_[0-9]*|org.eclipse.equinox.launcher-[0-9]*) continue ;;
    org.eclipse.equinox.common-*|org.apache.felix.scr-*|org.eclipse.equinox.event-*) start="@2:start" ;;
    org.eclipse.core.runtime-*) start="@start" ;;
    *) start="" ;;
  esac
  entries+=("reference:file:$jar$start")
done

{
  printf 'osgi.bundles=%s\n' "$(IFS=,; echo "${entries[*]}")"
  echo "osgi.bundles.defaultStartLevel=4"
  echo "osgi.configuration.area=file:$CONF"
  echo "osgi.instance.area=file:$WORK/workspace"
  echo "osgi.clean=true"
  echo "eclipse.product=ru.dorvefen.cordon.ui.application.product"
  echo "eclipse.application=${APP:-ru.dorvefen.cordon.ui.application.application}"
} > "$CONF/config.ini"

# the launcher, unlike org.eclipse.osgi's main, shuts the framework down and exits with the application's code
# shellcheck disable=SC2086
exec "${JAVA:-java}" ${JAVA_OPTS:-} -jar "$LAUNCHER_JAR" -install "$HERE" \
  -configuration "file:$CONF/" -data "file:$WORK/workspace/" -consoleLog "$@"
