// Loads the rows the app reads but never writes (seed.json) into the Parse stand-in, once:
// a class that already has rows is left alone. Also gives _User the columns that saveContacts
// queries before any user holds them (PostgreSQL refuses a query on a missing column).
// Run by stubs/start.sh.
const seed = require('./seed.json');

const userColumns = { myHashes: { type: 'Array' }, friendHashes: { type: 'Array' } };

const base = process.env.PARSE_URL || 'http://127.0.0.1:1337/parse';
const headers = {
  'X-Parse-Application-Id': 'ralsarel',
  'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY || 'ralsarel-master-key',
  'Content-Type': 'application/json',
};

async function main() {
  const schema = await fetch(`${base}/schemas/_User`, { headers });
  const fields = schema.ok ? (await schema.json()).fields : null;
  const missing = Object.fromEntries(Object.entries(userColumns).filter(([name]) => !fields || !fields[name]));
  if (Object.keys(missing).length) {
    const res = await fetch(`${base}/schemas/_User`,
      { method: fields ? 'PUT' : 'POST', headers, body: JSON.stringify({ className: '_User', fields: missing }) });
    if (!res.ok) throw new Error(`_User: ${res.status} ${await res.text()}`);
  }
  for (const [className, rows] of Object.entries(seed)) {
    const found = await fetch(`${base}/classes/${className}?limit=1`, { headers }).then(r => r.json());
    if (found.results && found.results.length) continue;
    for (const row of rows) {
      const res = await fetch(`${base}/classes/${className}`, { method: 'POST', headers, body: JSON.stringify(row) });
      if (!res.ok) throw new Error(`${className}: ${res.status} ${await res.text()}`);
    }
    console.log(`seeded ${className}`);
  }
}

main().catch(e => {
  console.error(e);
  process.exit(1);
});
